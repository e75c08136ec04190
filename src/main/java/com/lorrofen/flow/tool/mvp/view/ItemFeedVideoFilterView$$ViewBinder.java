/*
 * Binds a video filter item's name text, preview image, container layout and loading icon by id,
 * with a cast to each field type, and nulls all four in unbind. A missing id or a mismatched type
 * stops bind with an error naming the field.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ItemFeedVideoFilterView$$ViewBinder<T extends ItemFeedVideoFilterView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_filter_name, "field 'textFilterName'");
    target.textFilterName = finder.castView(view, R.id.text_filter_name, "field 'textFilterName'");
    view = finder.findRequiredView(source, R.id.image_filter_preview, "field 'imageFilterPreview'");
    target.imageFilterPreview = finder.castView(view, R.id.image_filter_preview, "field 'imageFilterPreview'");
    view = finder.findRequiredView(source, R.id.layout_item_pre_filter, "field 'layoutItemPreFilter'");
    target.layoutItemPreFilter = finder.castView(view, R.id.layout_item_pre_filter, "field 'layoutItemPreFilter'");
    view = finder.findRequiredView(source, R.id.ugc_capture_load_img, "field 'loadImg'");
    // loadImg must be bound before the item's startLoading runs, since the rotation animator is
    // built around this view.
    target.loadImg = finder.castView(view, R.id.ugc_capture_load_img, "field 'loadImg'");
  }

  @Override public void unbind(T target) {
    target.textFilterName = null;
    target.imageFilterPreview = null;
    target.layoutItemPreFilter = null;
    target.loadImg = null;
  }
}
