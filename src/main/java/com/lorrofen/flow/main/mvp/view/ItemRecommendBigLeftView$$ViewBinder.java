/*
 * Fills and clears the three image fields of ItemRecommendBigLeftView. bind looks up
 * image_first_item, image_second_item and image_third_item in the source and casts each view into
 * its field. unbind nulls the same fields so the target stops holding the views.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemRecommendBigLeftView$$ViewBinder<T extends com.lorrofen.flow.main.mvp.view.ItemRecommendBigLeftView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // lacking any of the three ids cannot bind.
    view = finder.findRequiredView(source, R.id.image_first_item, "field 'imageFirstItem'");
    target.imageFirstItem = finder.castView(view, R.id.image_first_item, "field 'imageFirstItem'");
    view = finder.findRequiredView(source, R.id.image_second_item, "field 'imageSecondItem'");
    target.imageSecondItem = finder.castView(view, R.id.image_second_item, "field 'imageSecondItem'");
    view = finder.findRequiredView(source, R.id.image_third_item, "field 'imageThirdItem'");
    target.imageThirdItem = finder.castView(view, R.id.image_third_item, "field 'imageThirdItem'");
  }

  @Override
  public void unbind(T target) {
    target.imageFirstItem = null;
    target.imageSecondItem = null;
    target.imageThirdItem = null;
  }
}
