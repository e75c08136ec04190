package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

/**
 * Click listener that passes only the presenter and the clicked view to a static handler on
 * UserProfilePresenter2.
 */
final class PresenterClickListener2 implements View.OnClickListener {
   private final UserProfilePresenter2 presenter;

   private PresenterClickListener2(UserProfilePresenter2 presenter) {
      this.presenter = presenter;
   }

   public static View.OnClickListener create(UserProfilePresenter2 presenter) {
      return new PresenterClickListener2(presenter);
   }

   @Override
   public void onClick(View view) {
      UserProfilePresenter2.access$11600(this.presenter, view);
   }
}
