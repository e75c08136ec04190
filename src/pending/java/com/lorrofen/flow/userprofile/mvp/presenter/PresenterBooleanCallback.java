package com.lorrofen.flow.userprofile.mvp.presenter;

import rx.functions.Action1;

/**
 * Rx Action1 that unboxes nothing itself: it casts the emitted item to Boolean and hands it to
 * UserProfilePresenter2.
 */
final class PresenterBooleanCallback implements Action1 {
   private final UserProfilePresenter2 presenter;

   private PresenterBooleanCallback(UserProfilePresenter2 presenter) {
      this.presenter = presenter;
   }

   public static Action1 create(UserProfilePresenter2 presenter) {
      return new PresenterBooleanCallback(presenter);
   }

   @Override
   public void call(Object value) {
      // A non-Boolean item throws ClassCastException. A null item arrives as null.
      UserProfilePresenter2.access$12000(this.presenter, (Boolean) value);
   }
}
