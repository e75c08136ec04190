/*
 * Click listener that passes the presenter, a position fixed at creation and the clicked view to
 * UserProfilePresenter2.access$11800; the only difference from PositionClickListener is the
 * target.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

final class PositionClickListenerTwo implements View.OnClickListener {
   private final UserProfilePresenter2 presenter;
   /**
    * A primitive int, so unlike the boxed values in the other callbacks it can never be null.
    */
   private final int position;


   private PositionClickListenerTwo(UserProfilePresenter2 presenter, int position) {
      this.presenter = presenter;
      this.position = position;
   }

   public static View.OnClickListener create(UserProfilePresenter2 presenter, int position) {
      return new PositionClickListenerTwo(presenter, position);
   }

   @Override
   public void onClick(View view) {
      UserProfilePresenter2.access$11800(this.presenter, this.position, view);
   }
}
