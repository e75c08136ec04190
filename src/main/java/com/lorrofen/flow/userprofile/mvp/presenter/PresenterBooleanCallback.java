package com.lorrofen.flow.userprofile.mvp.presenter;

import rx.functions.Action1;

/**
 * Rx Action1 that unboxes nothing itself: it casts the emitted item to Boolean and hands it to
 * UserProfileTitleBarPresenter.
 */
final class PresenterBooleanCallback implements Action1 {
   private final UserProfileTitleBarPresenter presenter;

   private PresenterBooleanCallback(UserProfileTitleBarPresenter presenter) {
      this.presenter = presenter;
   }

   public static Action1 create(UserProfileTitleBarPresenter presenter) {
      return new PresenterBooleanCallback(presenter);
   }

   @Override
   public void call(Object value) {
      // A non-Boolean item throws ClassCastException. A null item arrives as null.
      this.presenter.onFollowResult((Boolean) value);
   }
}
