/*
 * Wires the preview fragment's five view fields to their views: ButterKnife.bind on the fragment
 * resolves this class and calls bind with the root view, and unbind clears the same fields
 * afterwards.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class FeedPicturePreviewFragment$$ViewBinder<T extends FeedPicturePreviewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a layout lacking any of these ids makes binding fail instead
        // of leaving a null field; the cast then checks that the view has the declared type.
        target.imageFeedPicture = (FlowImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_feed_picture, "field 'imageFeedPicture'"), R.id.image_feed_picture, "field 'imageFeedPicture'");
        target.surfaceViewFeedEffect = (SurfaceView) finder.castView((View) finder.findRequiredView(source, R.id.surfaceView_feed_effect, "field 'surfaceViewFeedEffect'"), R.id.surfaceView_feed_effect, "field 'surfaceViewFeedEffect'");
        target.textFeedMusic = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_feed_music, "field 'textFeedMusic'"), R.id.text_feed_music, "field 'textFeedMusic'");
        target.layoutHasMusicPreview = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_has_music_preview, "field 'layoutHasMusicPreview'"), R.id.layout_has_music_preview, "field 'layoutHasMusicPreview'");
        target.layoutBigPreview = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_big_preview, "field 'layoutBigPreview'"), R.id.layout_big_preview, "field 'layoutBigPreview'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the references to the view hierarchy, and the fields are
        // unusable until bind runs again.
        target.imageFeedPicture = null;
        target.surfaceViewFeedEffect = null;
        target.textFeedMusic = null;
        target.layoutHasMusicPreview = null;
        target.layoutBigPreview = null;
    }
}
