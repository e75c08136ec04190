/*
 * Binds a filter item's name text, preview image and container layout by id, casting each to its
 * field type. A missing id or a view of the wrong type stops bind with a message naming the field.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ItemFeedFilterView$$ViewBinder<T extends ItemFeedFilterView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_filter_name, "field 'textFilterName'");
    target.textFilterName = finder.castView(view, R.id.text_filter_name, "field 'textFilterName'");
    view = finder.findRequiredView(source, R.id.image_filter_preview, "field 'imageFilterPreview'");
    target.imageFilterPreview = finder.castView(view, R.id.image_filter_preview, "field 'imageFilterPreview'");
    view = finder.findRequiredView(source, R.id.layout_item_pre_filter, "field 'layoutItemPreFilter'");
    target.layoutItemPreFilter = finder.castView(view, R.id.layout_item_pre_filter, "field 'layoutItemPreFilter'");
  }

  /**
   * Nulls all three fields, so after ButterKnife.unbind the item keeps no references to these
   * children and the getters return null.
   */
  @Override public void unbind(T target) {
    target.textFilterName = null;
    target.imageFilterPreview = null;
    target.layoutItemPreFilter = null;
  }
}
