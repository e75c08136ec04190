/*
 * Adapts ResultListener so that each resolved URL it receives is drawn into the ImageView fixed at
 * creation, through the banner presenter's image loader.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.widget.ImageView;

import com.lorrofen.flow.listener.ResultListener;

final class BannerImageCallback implements ResultListener {
   private final ImageView view;

   private BannerImageCallback(ImageView view) {
      this.view = view;
   }

   public static ResultListener create(ImageView view) {
      return new BannerImageCallback(view);
   }

   @Override
   public void onResult(String url) {
      ItemSubjectBannerPresenter.BannerGlideImageLoader.loadBannerImage(this.view, url);
   }
}
