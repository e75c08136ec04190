/*
 * Binds ItemAlbumBucketView's preview image and its two text views to children of the inflated
 * layout, casting each to its field type. unbind sets all three to null.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemAlbumBucketView$$ViewBinder<T extends ItemAlbumBucketView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the field description when the id is missing, so a layout
        // without any one of these three ids cannot be bound.
        view = finder.findRequiredView(source, R.id.image_first_preview, "field 'imageFirstPreview'");
        target.imageFirstPreview = finder.castView(view, R.id.image_first_preview, "field 'imageFirstPreview'");
        view = finder.findRequiredView(source, R.id.text_bucket_name, "field 'textBucketName'");
        target.textBucketName = finder.castView(view, R.id.text_bucket_name, "field 'textBucketName'");
        view = finder.findRequiredView(source, R.id.text_bucket_size, "field 'textBucketSize'");
        target.textBucketSize = finder.castView(view, R.id.text_bucket_size, "field 'textBucketSize'");
    }

    @Override
    public void unbind(T target) {
        target.imageFirstPreview = null;
        target.textBucketName = null;
        target.textBucketSize = null;
    }
}
