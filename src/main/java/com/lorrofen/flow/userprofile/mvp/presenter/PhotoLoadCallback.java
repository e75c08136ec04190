package com.lorrofen.flow.userprofile.mvp.presenter;

import android.widget.ImageView;

import com.lorrofen.flow.commonui.image.loader.ImageLoader;
import com.lorrofen.flow.listener.ResultListener;

/**
 * Loads a downloaded photo of an unlocked user into its cell.
 */
final class PhotoLoadCallback implements ResultListener {
   private final ImageView imageView;

   private PhotoLoadCallback(ImageView imageView) {
      this.imageView = imageView;
   }

   public static ResultListener create(ImageView imageView) {
      return new PhotoLoadCallback(imageView);
   }

   @Override
   public void onResult(String url) {
      ImageLoader.load(this.imageView, (Object) url);
   }
}
