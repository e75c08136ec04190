package com.lorrofen.flow.userprofile.mvp.presenter;

import rx.functions.Action1;

/**
 * Rx Action1 for Void events, forwarded with the presenter to UserProfilePresenter2.
 */
final class VoidEventCallback implements Action1 {
   private final UserProfilePresenter2 presenter;

   private VoidEventCallback(UserProfilePresenter2 presenter) {
      this.presenter = presenter;
   }

   public static Action1 create(UserProfilePresenter2 presenter) {
      return new VoidEventCallback(presenter);
   }

   @Override
   public void call(Object value) {
      UserProfilePresenter2.access$10700(this.presenter, (Void) value);
   }
}
