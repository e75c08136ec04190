/*
 * Rx action that casts each emitted item to Boolean and passes it, with the captured presenter, to
 * UserProfilePresenter2.access$10900; an item that is not a Boolean throws ClassCastException.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import rx.functions.Action1;

final class ConnectionStateCallback implements Action1 {
   private final UserProfilePresenter2 presenter;

   private ConnectionStateCallback(UserProfilePresenter2 presenter) {
      this.presenter = presenter;
   }

   public static Action1 create(UserProfilePresenter2 presenter) {
      return new ConnectionStateCallback(presenter);
   }

   @Override
   public void call(Object value) {
      UserProfilePresenter2.access$10900(this.presenter, (Boolean) value);
   }
}
