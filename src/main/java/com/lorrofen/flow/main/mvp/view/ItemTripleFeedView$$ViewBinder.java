/*
 * Binds the nine children of an ItemTripleFeedView and clears them in unbind. The children are
 * three feed images, three video icons and three selection flags, numbered first to third. Each
 * lookup is by resource id inside source, and each result is cast to the field's declared type.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemTripleFeedView$$ViewBinder<T extends com.lorrofen.flow.main.mvp.view.ItemTripleFeedView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id, or a view of a different type, makes findRequiredView or castView throw an
    // IllegalStateException naming the field. Binding then stops at that line, and the later
    // fields stay unset.
    target.imageFirstItem = finder.castView((View) finder.findRequiredView(source, R.id.image_first_item, "field 'imageFirstItem'"), R.id.image_first_item, "field 'imageFirstItem'");
    target.imageSecondItem = finder.castView((View) finder.findRequiredView(source, R.id.image_second_item, "field 'imageSecondItem'"), R.id.image_second_item, "field 'imageSecondItem'");
    target.imageThirdItem = finder.castView((View) finder.findRequiredView(source, R.id.image_third_item, "field 'imageThirdItem'"), R.id.image_third_item, "field 'imageThirdItem'");
    // The icon ids are looked up separately from the images, so each one must be present in the
    // layout whether or not it is shown.
    target.imageIconVideoFirst = finder.castView((View) finder.findRequiredView(source, R.id.image_icon_video_first, "field 'imageIconVideoFirst'"), R.id.image_icon_video_first, "field 'imageIconVideoFirst'");
    target.imageIconVideoSecond = finder.castView((View) finder.findRequiredView(source, R.id.image_icon_video_second, "field 'imageIconVideoSecond'"), R.id.image_icon_video_second, "field 'imageIconVideoSecond'");
    target.imageIconVideoThird = finder.castView((View) finder.findRequiredView(source, R.id.image_icon_video_third, "field 'imageIconVideoThird'"), R.id.image_icon_video_third, "field 'imageIconVideoThird'");
    target.imageFirstSelectionFlag = finder.castView((View) finder.findRequiredView(source, R.id.image_first_selection_flag, "field 'imageFirstSelectionFlag'"), R.id.image_first_selection_flag, "field 'imageFirstSelectionFlag'");
    target.imageSecondSelectionFlag = finder.castView((View) finder.findRequiredView(source, R.id.image_second_selection_flag, "field 'imageSecondSelectionFlag'"), R.id.image_second_selection_flag, "field 'imageSecondSelectionFlag'");
    target.imageThirdSelectionFlag = finder.castView((View) finder.findRequiredView(source, R.id.image_third_selection_flag, "field 'imageThirdSelectionFlag'"), R.id.image_third_selection_flag, "field 'imageThirdSelectionFlag'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls all nine fields, including the three FeedWithPlaceholderImage views, so the row
    // holds no references to its children until it is bound again.
    target.imageFirstItem = null;
    target.imageSecondItem = null;
    target.imageThirdItem = null;
    target.imageIconVideoFirst = null;
    target.imageIconVideoSecond = null;
    target.imageIconVideoThird = null;
    target.imageFirstSelectionFlag = null;
    target.imageSecondSelectionFlag = null;
    target.imageThirdSelectionFlag = null;
  }
}
