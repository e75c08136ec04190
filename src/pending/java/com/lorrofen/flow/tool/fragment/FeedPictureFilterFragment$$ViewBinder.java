/*
 * Binds the filter fragment's four view fields to their views when ButterKnife.bind is called on
 * the fragment, and clears them again in unbind.
 */
package com.lorrofen.flow.tool.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class FeedPictureFilterFragment$$ViewBinder<T extends FeedPictureFilterFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Every view is a required lookup, so the layout must contain all four ids; a missing one
        // makes binding fail instead of leaving the field null.
        target.imageAfterCrop = (FlowImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_after_crop, "field 'imageAfterCrop'"), R.id.image_after_crop, "field 'imageAfterCrop'");
        target.recyclerViewPictureFilter = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_picture_filter, "field 'recyclerViewPictureFilter'"), R.id.recyclerView_picture_filter, "field 'recyclerViewPictureFilter'");
        target.imageEditPicture = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_edit_picture, "field 'imageEditPicture'"), R.id.image_edit_picture, "field 'imageEditPicture'");
        target.layoutAfterCrop = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_after_crop, "field 'layoutAfterCrop'"), R.id.layout_after_crop, "field 'layoutAfterCrop'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the fragment outlive its views without holding them, and
        // the fields must not be used until they are bound again.
        target.imageAfterCrop = null;
        target.recyclerViewPictureFilter = null;
        target.imageEditPicture = null;
        target.layoutAfterCrop = null;
    }
}
