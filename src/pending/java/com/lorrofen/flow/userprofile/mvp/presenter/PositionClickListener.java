/*
 * Click listener that carries a position fixed at creation; each click passes the presenter, that
 * position and the clicked view to UserProfilePresenter2.access$11900.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

final class PositionClickListener implements View.OnClickListener {
   private final UserProfilePresenter2 presenter;
   /**
    * The position cannot change after construction, so each position needs its own instance.
    */
   private final int position;


   private PositionClickListener(UserProfilePresenter2 presenter, int position) {
      this.presenter = presenter;
      this.position = position;
   }

   public static View.OnClickListener create(UserProfilePresenter2 presenter, int position) {
      return new PositionClickListener(presenter, position);
   }

   @Override
   public void onClick(View view) {
      UserProfilePresenter2.access$11900(this.presenter, this.position, view);
   }
}
