/*
 * Binds the two views of SchoolBibiTakePicturePreviewActivity through ButterKnife's Finder: bind
 * looks up each id in the source with findRequiredView, which throws when the view is absent, then
 * casts it to the field's type, and unbind sets both fields back to null.
 */
package com.lorrofen.flow.bibi.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;

public class SchoolBibiTakePicturePreviewActivity$$ViewBinder<T extends SchoolBibiTakePicturePreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used by ButterKnife only in the error message when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.customTitleBarItem, "field 'customTitleBarItem'");
    target.customTitleBarItem = finder.castView(view, R.id.customTitleBarItem, "field 'customTitleBarItem'");
    view = finder.findRequiredView(source, R.id.image_preview_photo, "field 'imagePreviewPhoto'");
    target.imagePreviewPhoto = finder.castView(view, R.id.image_preview_photo, "field 'imagePreviewPhoto'");
  }

  @Override
  public void unbind(T target) {
    target.customTitleBarItem = null;
    target.imagePreviewPhoto = null;
  }
}
