/*
 * Binds the tv_title child of an ItemTextView to tvTextDesc, casting it to the field's type. It
 * throws an IllegalStateException if the id is missing or the type differs, and unbind nulls the
 * field.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemTextView$$ViewBinder<T extends com.lorrofen.flow.main.mvp.view.ItemTextView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTextDesc = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTextDesc'"), R.id.tv_title, "field 'tvTextDesc'");
  }

  @Override
  public void unbind(T target) {
    target.tvTextDesc = null;
  }
}
