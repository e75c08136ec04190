/*
 * Callback2 that casts each value to Integer and passes it, with the captured presenter, to
 * UserProfilePresenter2.access$10200; a value of any other type throws ClassCastException, while
 * null passes through.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.listener.Callback2;

final class IntegerCallback implements Callback2 {
   private final UserProfilePresenter2 presenter;

   private IntegerCallback(UserProfilePresenter2 presenter) {
      this.presenter = presenter;
   }

   public static Callback2 create(UserProfilePresenter2 presenter) {
      return new IntegerCallback(presenter);
   }

   @Override
   public void call(Object value) {
      UserProfilePresenter2.access$10200(this.presenter, (Integer) value);
   }
}
