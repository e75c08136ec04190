/*
 * Banner click listener that keeps the presenter and model given at creation. On each click it
 * passes them, together with the clicked position, to
 * ItemSubjectBannerPresenter.handleBannerClick.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.commonui.banner.listener.OnBannerListener;
import com.lorrofen.flow.main.mvp.model.ItemSubjectBannerModel;

final class SubjectBannerClickListener implements OnBannerListener {
   private final ItemSubjectBannerPresenter presenter;
   private final ItemSubjectBannerModel model;

   private SubjectBannerClickListener(final ItemSubjectBannerPresenter presenter, ItemSubjectBannerModel model) {
      this.presenter = presenter;
      this.model = model;
   }

   public static OnBannerListener create(ItemSubjectBannerPresenter presenter, ItemSubjectBannerModel model) {
      return new SubjectBannerClickListener(presenter, model);
   }

   @Override
   public void OnBannerClick(int position) {
      // The position is passed through unchanged, and handleBannerClick decides what it maps to
      // within the model.
      ItemSubjectBannerPresenter.handleBannerClick(this.presenter, this.model, position);
   }
}
