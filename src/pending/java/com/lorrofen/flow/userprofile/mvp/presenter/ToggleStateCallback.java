/*
 * Rx action that casts each item to Boolean and passes it, with the captured presenter, to
 * UserProfilePresenter2.access$10800; an item of any other type throws ClassCastException.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import rx.functions.Action1;

final class ToggleStateCallback implements Action1 {
   private final UserProfilePresenter2 presenter;

   private ToggleStateCallback(UserProfilePresenter2 presenter) {
      this.presenter = presenter;
   }

   public static Action1 create(UserProfilePresenter2 presenter) {
      return new ToggleStateCallback(presenter);
   }

   @Override
   public void call(Object value) {
      UserProfilePresenter2.access$10800(this.presenter, (Boolean) value);
   }
}
