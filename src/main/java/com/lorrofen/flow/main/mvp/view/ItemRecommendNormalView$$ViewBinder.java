/*
 * Connects the three FeedWithPlaceholderImage children of an ItemRecommendNormalView to its image
 * fields by id, and clears them again. In bind, the finder looks up each id in source, casts the
 * view and assigns it to the matching field. In unbind, all three fields are set back to null.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.widget.FeedWithPlaceholderImage;

public class ItemRecommendNormalView$$ViewBinder<T extends com.lorrofen.flow.main.mvp.view.ItemRecommendNormalView> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id or a view of the wrong type fails here, and the quoted field description
    // appears in the error.
    target.imageFirstItem = (FeedWithPlaceholderImage) finder.castView((View) finder.findRequiredView(source, R.id.image_first_item, "field 'imageFirstItem'"), R.id.image_first_item, "field 'imageFirstItem'");
    target.imageSecondItem = (FeedWithPlaceholderImage) finder.castView((View) finder.findRequiredView(source, R.id.image_second_item, "field 'imageSecondItem'"), R.id.image_second_item, "field 'imageSecondItem'");
    target.imageThirdItem = (FeedWithPlaceholderImage) finder.castView((View) finder.findRequiredView(source, R.id.image_third_item, "field 'imageThirdItem'"), R.id.image_third_item, "field 'imageThirdItem'");
  }

  /**
   * Sets to null exactly the fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.imageFirstItem = null;
    target.imageSecondItem = null;
    target.imageThirdItem = null;
  }
}
