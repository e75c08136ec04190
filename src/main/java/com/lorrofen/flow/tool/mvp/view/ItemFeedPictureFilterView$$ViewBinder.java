/*
 * Fills the row's name text and preview image fields by finding each required child by id under
 * source and casting it to the field type; unbind clears both fields.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemFeedPictureFilterView$$ViewBinder<T extends com.lorrofen.flow.tool.mvp.view.ItemFeedPictureFilterView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup carries a field description, which ButterKnife uses in the error it raises
        // when the id is missing from the layout.
        target.textFilterName = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_filter_name, "field 'textFilterName'"), R.id.text_filter_name, "field 'textFilterName'");
        target.imageFilterPreview = (com.lorrofen.flow.commonui.image.view.FlowImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_filter_preview, "field 'imageFilterPreview'"), R.id.image_filter_preview, "field 'imageFilterPreview'");
    }

    @Override
    public void unbind(T target) {
        target.textFilterName = null;
        target.imageFilterPreview = null;
    }
}
