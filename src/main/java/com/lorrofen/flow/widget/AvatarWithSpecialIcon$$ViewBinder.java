/*
 * Binds four AvatarWithSpecialIcon fields: each view is found by id as a required view in source,
 * cast to the field's type and assigned. unbind nulls the same four fields.
 */
package com.lorrofen.flow.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class AvatarWithSpecialIcon$$ViewBinder<T extends AvatarWithSpecialIcon> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only a description passed to the finder alongside the id.
    view = finder.findRequiredView(source, R.id.image_user_avatar, "field 'imageUserAvatar'");
    target.imageUserAvatar = finder.castView(view, R.id.image_user_avatar, "field 'imageUserAvatar'");
    view = finder.findRequiredView(source, R.id.layout_user_avatar, "field 'layoutUserAvatar'");
    target.layoutUserAvatar = finder.castView(view, R.id.layout_user_avatar, "field 'layoutUserAvatar'");
    view = finder.findRequiredView(source, R.id.image_special_icon, "field 'imageSpecialIcon'");
    target.imageSpecialIcon = finder.castView(view, R.id.image_special_icon, "field 'imageSpecialIcon'");
    view = finder.findRequiredView(source, R.id.image_has_v, "field 'imageHasV'");
    target.imageHasV = finder.castView(view, R.id.image_has_v, "field 'imageHasV'");
  }

  /**
   * Mirrors bind's field list, so no view bound above stays referenced after unbinding.
   */
  @Override public void unbind (T target) {
    target.imageUserAvatar = null;
    target.layoutUserAvatar = null;
    target.imageSpecialIcon = null;
    target.imageHasV = null;
  }
}
