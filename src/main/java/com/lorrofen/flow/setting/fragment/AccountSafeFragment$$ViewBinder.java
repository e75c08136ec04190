/*
 * Fills the four view fields of an AccountSafeFragment from a source view, and clears them again.
 * bind looks each view up by id through the finder as a required view. It casts the three
 * SettingItem rows to their type. unbind nulls the same four fields.
 */
package com.lorrofen.flow.setting.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.SettingItem;

public class AccountSafeFragment$$ViewBinder<T extends AccountSafeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.viewRoot = (View) finder.findRequiredView(source, R.id.root_view, "field 'viewRoot'");
    target.itemBindPhone = (SettingItem) finder.castView((View) finder.findRequiredView(source, R.id.item_bind_phone, "field 'itemBindPhone'"), R.id.item_bind_phone, "field 'itemBindPhone'");
    target.itemChangePass = (SettingItem) finder.castView((View) finder.findRequiredView(source, R.id.item_change_pass, "field 'itemChangePass'"), R.id.item_change_pass, "field 'itemChangePass'");
    target.itemBindWx = (SettingItem) finder.castView((View) finder.findRequiredView(source, R.id.item_bind_wx, "field 'itemBindWx'"), R.id.item_bind_wx, "field 'itemBindWx'");
  }

  /**
   * Must clear exactly the fields that bind assigns; a field bound above but not nulled here would
   * keep its view referenced after unbind.
   */
  @Override
  public void unbind(T target) {
    target.viewRoot = null;
    target.itemBindPhone = null;
    target.itemChangePass = null;
    target.itemBindWx = null;
  }
}
