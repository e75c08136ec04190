package com.lorrofen.flow.setting.location;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

/**
 * Binds the title, address and selection mark of one location row; each view is required.
 */
public class ItemSettingLocationView$$ViewBinder<T extends ItemSettingLocationView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_item_title, "field 'textItemTitle'");
    target.textItemTitle = finder.castView(view, R.id.text_item_title, "field 'textItemTitle'");
    view = finder.findRequiredView(source, R.id.text_item_address, "field 'textItemAddress'");
    target.textItemAddress = finder.castView(view, R.id.text_item_address, "field 'textItemAddress'");
    view = finder.findRequiredView(source, R.id.image_select_item, "field 'imageSelectItem'");
    target.imageSelectItem = finder.castView(view, R.id.image_select_item, "field 'imageSelectItem'");
  }

  @Override
  public void unbind(T target) {
    target.textItemTitle = null;
    target.textItemAddress = null;
    target.imageSelectItem = null;
  }
}
