/*
 * Callback2 that casts each value to Integer and forwards it, with the captured presenter, to
 * UserProfilePresenter2.access$10300; a value of any other type throws ClassCastException.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.listener.Callback2;

final class ListIntegerCallback implements Callback2 {
   private final UserProfilePresenter2 presenter;

   private ListIntegerCallback(UserProfilePresenter2 presenter) {
      this.presenter = presenter;
   }

   public static Callback2 create(UserProfilePresenter2 presenter) {
      return new ListIntegerCallback(presenter);
   }

   @Override
   public void call(Object value) {
      UserProfilePresenter2.access$10300(this.presenter, (Integer) value);
   }
}
