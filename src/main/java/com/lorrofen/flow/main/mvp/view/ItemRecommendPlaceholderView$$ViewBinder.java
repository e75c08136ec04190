/*
 * Binder for ItemRecommendPlaceholderView that looks up one required child by id and stores it.
 * The field is typed as plain View, so no cast step is needed, and unbind clears it.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemRecommendPlaceholderView$$ViewBinder<T extends ItemRecommendPlaceholderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_place_holder, "field 'placeholderView'");
    target.placeholderView = view;
  }

  @Override
  public void unbind(T target) {
    target.placeholderView = null;
  }
}
