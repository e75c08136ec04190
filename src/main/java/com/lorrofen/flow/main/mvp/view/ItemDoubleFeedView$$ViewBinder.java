/*
 * Binds the six child views of ItemDoubleFeedView by id and clears all six on unbind. These are a
 * first and a second FeedWithPlaceholderImage, each with its own video icon and selection flag
 * ImageView.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.widget.FeedWithPlaceholderImage;

public class ItemDoubleFeedView$$ViewBinder<T extends ItemDoubleFeedView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Lookups run top to bottom, and the first missing id or wrong type throws, leaving the later
    // fields unassigned. Both item images must be FeedWithPlaceholderImage, not a plain ImageView.
    target.imageFirstItem = (FeedWithPlaceholderImage) finder.castView((View) finder.findRequiredView(source, R.id.image_first_item, "field 'imageFirstItem'"), R.id.image_first_item, "field 'imageFirstItem'");
    target.imageSecondItem = (FeedWithPlaceholderImage) finder.castView((View) finder.findRequiredView(source, R.id.image_second_item, "field 'imageSecondItem'"), R.id.image_second_item, "field 'imageSecondItem'");
    // The video icons and selection flags need only be ImageView or a subclass for the cast to
    // pass.
    target.imageIconVideoFirst = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_icon_video_first, "field 'imageIconVideoFirst'"), R.id.image_icon_video_first, "field 'imageIconVideoFirst'");
    target.imageIconVideoSecond = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_icon_video_second, "field 'imageIconVideoSecond'"), R.id.image_icon_video_second, "field 'imageIconVideoSecond'");
    target.imageFirstSelectionFlag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_first_selection_flag, "field 'imageFirstSelectionFlag'"), R.id.image_first_selection_flag, "field 'imageFirstSelectionFlag'");
    target.imageSecondSelectionFlag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_second_selection_flag, "field 'imageSecondSelectionFlag'"), R.id.image_second_selection_flag, "field 'imageSecondSelectionFlag'");
  }

  /**
   * Clearing every field means the target no longer references its child views; all six getters
   * return null afterwards.
   */
  @Override public void unbind(T target) {
    target.imageFirstItem = null;
    target.imageSecondItem = null;
    target.imageIconVideoFirst = null;
    target.imageIconVideoSecond = null;
    target.imageFirstSelectionFlag = null;
    target.imageSecondSelectionFlag = null;
  }
}
