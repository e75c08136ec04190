/*
 * Binds an effect item's name text and FlowImageView by id. It fails with the quoted field name if
 * either is missing or of another type.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ItemFeedPictureEffectView$$ViewBinder<T extends ItemFeedPictureEffectView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_effect_name, "field 'textEffectName'");
    target.textEffectName = finder.castView(view, R.id.text_effect_name, "field 'textEffectName'");
    view = finder.findRequiredView(source, R.id.image_picture_effect, "field 'imagePictureEffect'");
    target.imagePictureEffect = finder.castView(view, R.id.image_picture_effect, "field 'imagePictureEffect'");
  }

  /**
   * Leaves the item with null fields until the next bind.
   */
  @Override public void unbind(T target) {
    target.textEffectName = null;
    target.imagePictureEffect = null;
  }
}
