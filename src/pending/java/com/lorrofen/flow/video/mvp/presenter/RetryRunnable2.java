/*
 * Runnable that, when run, shows the brand tags in the presenter's view container.
 */
package com.lorrofen.flow.video.mvp.presenter;
import com.lorrofen.flow.utils.SimplePageNavigator;
import com.lorrofen.flow.widget.brand.DragTagViewGroup;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

/**
 * Runnable with no arguments that reruns the presenter's static step for the bound presenter.
 */
final class RetryRunnable2 implements Runnable {
   private final ItemFeedInteractionVideoContentPresenter presenter;

   private RetryRunnable2(ItemFeedInteractionVideoContentPresenter presenter) {
      this.presenter = presenter;
   }

   /**
    * The constructor is private, so this factory is the only way to build one.
    */
   public static Runnable create(ItemFeedInteractionVideoContentPresenter presenter) {
      return new RetryRunnable2(presenter);
   }

   @Override
   public void run() {
      // The listener is created fresh on each run; tapping a tag opens the brand feed detail using
      // that tag's brand name.
      presenter.view.getBrandTagContainer().showTags(false, true,
              new DragTagViewGroup.OnTagClickListener() {
                  @Override
                  public void onTagClick(DragTagViewGroup group, ItemFeedDataEntity.BrandTag tag) {
                      SimplePageNavigator.openBrandFeedDetail(tag.getBrandName());
                  }

                  // Taps on empty space in the tag group are deliberately ignored.
                  @Override
                  public void onBlankClick(DragTagViewGroup group) {
                  }
              });
   }
}
