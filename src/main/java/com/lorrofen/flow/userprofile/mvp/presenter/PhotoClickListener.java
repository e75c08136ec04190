package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

/**
 * A click on one of an unlocked user's photos opens that user's profile.
 */
final class PhotoClickListener implements View.OnClickListener {
   private final ItemUnLockedUserPresenter.ItemUserPhotoAdapter adapter;

   private PhotoClickListener(ItemUnLockedUserPresenter.ItemUserPhotoAdapter adapter) {
      this.adapter = adapter;
   }

   public static View.OnClickListener create(ItemUnLockedUserPresenter.ItemUserPhotoAdapter adapter) {
      return new PhotoClickListener(adapter);
   }

   @Override
   public void onClick(View view) {
      ItemUnLockedUserPresenter.openUserProfile(this.adapter.bean, view);
   }
}
