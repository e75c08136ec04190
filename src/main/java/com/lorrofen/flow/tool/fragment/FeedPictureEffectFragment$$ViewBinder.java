/*
 * Binds and clears the thirteen view fields of FeedPictureEffectFragment, pairing each field with
 * a layout id. bind looks up each id through the ButterKnife finder and casts it to the field's
 * declared type. unbind sets the same fields back to null, so the fragment drops its view
 * references. The "field '...'" strings only feed the finder's error messages when a view is
 * absent or has the wrong type.
 */
package com.lorrofen.flow.tool.fragment;

import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.mvp.view.NonScrollRecycleView;
import com.lorrofen.flow.widget.MultilineScaleImageView;
import com.lorrofen.flow.widget.MultilineScaleSurfaceView;

/**
 * Generic over subclasses of the fragment, so one binder serves the fragment and any type that
 * extends it; ButterKnife.bind(this, rootView) in the fragment's initView is what runs it.
 */
public class FeedPictureEffectFragment$$ViewBinder<T extends FeedPictureEffectFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void unbind(T target) {
        target.textMusicName = null;
        target.recyclerViewEffect = null;
        target.layoutSquareEffect = null;
        target.effectSurfaceView = null;
        target.recyclerViewChangeMusic = null;
        target.recyclerViewTintChangeMusic = null;
        target.textFirstScale = null;
        target.textSecondScale = null;
        target.imageBackButton = null;
        target.textNextStep = null;
        target.emptySpaceBottom = null;
        target.emptySpaceTop = null;
        target.imageMultilineScale = null;
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.textMusicName = finder.castView((View) finder.findRequiredView(source, R.id.text_music_name, "field 'textMusicName'"), R.id.text_music_name, "field 'textMusicName'");
        target.recyclerViewEffect = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_effect, "field 'recyclerViewEffect'"), R.id.recyclerView_effect, "field 'recyclerViewEffect'");
        target.layoutSquareEffect = finder.castView((View) finder.findRequiredView(source, R.id.layout_square_effect, "field 'layoutSquareEffect'"), R.id.layout_square_effect, "field 'layoutSquareEffect'");
        target.effectSurfaceView = finder.castView((View) finder.findRequiredView(source, R.id.surfaceView_effect, "field 'effectSurfaceView'"), R.id.surfaceView_effect, "field 'effectSurfaceView'");
        target.recyclerViewChangeMusic = finder.castView((View) finder.findRequiredView(source, R.id.music_wave_spectrum_view, "field 'recyclerViewChangeMusic'"), R.id.music_wave_spectrum_view, "field 'recyclerViewChangeMusic'");
        target.recyclerViewTintChangeMusic = finder.castView((View) finder.findRequiredView(source, R.id.music_wave_spectrum_tint_view, "field 'recyclerViewTintChangeMusic'"), R.id.music_wave_spectrum_tint_view, "field 'recyclerViewTintChangeMusic'");
        target.textFirstScale = finder.castView((View) finder.findRequiredView(source, R.id.text_first_cursor, "field 'textFirstScale'"), R.id.text_first_cursor, "field 'textFirstScale'");
        target.textSecondScale = finder.castView((View) finder.findRequiredView(source, R.id.text_second_cursor, "field 'textSecondScale'"), R.id.text_second_cursor, "field 'textSecondScale'");
        target.imageBackButton = finder.castView((View) finder.findRequiredView(source, R.id.image_back_button, "field 'imageBackButton'"), R.id.image_back_button, "field 'imageBackButton'");
        target.textNextStep = finder.castView((View) finder.findRequiredView(source, R.id.text_next_step, "field 'textNextStep'"), R.id.text_next_step, "field 'textNextStep'");
        target.emptySpaceBottom = finder.castView((View) finder.findRequiredView(source, R.id.empty_space_bottom, "field 'emptySpaceBottom'"), R.id.empty_space_bottom, "field 'emptySpaceBottom'");
        target.emptySpaceTop = finder.castView((View) finder.findRequiredView(source, R.id.empty_space_top, "field 'emptySpaceTop'"), R.id.empty_space_top, "field 'emptySpaceTop'");
        target.imageMultilineScale = finder.castView((View) finder.findRequiredView(source, R.id.image_multiline_scale, "field 'imageMultilineScale'"), R.id.image_multiline_scale, "field 'imageMultilineScale'");
    }
}
