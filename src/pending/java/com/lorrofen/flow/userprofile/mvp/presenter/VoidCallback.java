package com.lorrofen.flow.userprofile.mvp.presenter;

import rx.functions.Action1;

/**
 * Rx Action1 for streams whose items carry no data; the item is cast to Void and forwarded.
 */
final class VoidCallback implements Action1 {
   private final UserProfilePresenter2 presenter;

   private VoidCallback(UserProfilePresenter2 presenter) {
      this.presenter = presenter;
   }

   public static Action1 create(UserProfilePresenter2 presenter) {
      return new VoidCallback(presenter);
   }

   @Override
   public void call(Object value) {
      UserProfilePresenter2.access$10100(this.presenter, (Void) value);
   }
}
