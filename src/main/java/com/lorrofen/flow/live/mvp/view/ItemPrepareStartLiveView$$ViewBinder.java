/*
 * Finds the start button text and the two image views of an ItemPrepareStartLiveView by id, casts
 * each one to its field's type, and nulls all three on unbind.
 */
package com.lorrofen.flow.live.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemPrepareStartLiveView$$ViewBinder<T extends ItemPrepareStartLiveView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Views are looked up in source, which is the layout itself when bound from onFinishInflate.
    // Any missing id stops binding with an error naming the field.
    view = finder.findRequiredView(source, R.id.text_start_live_button, "field 'textStartLiveButton'");
    target.textStartLiveButton = finder.castView(view, R.id.text_start_live_button, "field 'textStartLiveButton'");
    view = finder.findRequiredView(source, R.id.image_change_camera, "field 'imageChangeCamera'");
    target.imageChangeCamera = finder.castView(view, R.id.image_change_camera, "field 'imageChangeCamera'");
    view = finder.findRequiredView(source, R.id.image_beauty_face_setting, "field 'imageBeautyFaceSetting'");
    target.imageBeautyFaceSetting = finder.castView(view, R.id.image_beauty_face_setting, "field 'imageBeautyFaceSetting'");
  }

  @Override
  public void unbind(T target) {
    target.textStartLiveButton = null;
    target.imageChangeCamera = null;
    target.imageBeautyFaceSetting = null;
  }
}
