/*
 * Callback2 that casts each value to Integer and forwards it, with the captured presenter, to
 * UserProfilePresenter2.access$10600; the only difference from IntegerCallback is the target
 * method.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.listener.Callback2;

final class IntegerEventCallback implements Callback2 {
   private final UserProfilePresenter2 presenter;

   private IntegerEventCallback(UserProfilePresenter2 presenter) {
      this.presenter = presenter;
   }

   public static Callback2 create(UserProfilePresenter2 presenter) {
      return new IntegerEventCallback(presenter);
   }

   @Override
   public void call(Object value) {
      UserProfilePresenter2.access$10600(this.presenter, (Integer) value);
   }
}
