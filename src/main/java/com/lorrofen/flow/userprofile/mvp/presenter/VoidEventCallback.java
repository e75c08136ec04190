/*
 * Lets an Rx stream drive onMoreClick directly. Only the arrival of an item matters, because the
 * cast to Void admits only null and throws ClassCastException for anything else.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import rx.functions.Action1;

/**
 * Rx Action1 for Void events, forwarded with the presenter to UserProfileTitleBarPresenter.
 */
final class VoidEventCallback implements Action1 {
   private final UserProfileTitleBarPresenter presenter;

   private VoidEventCallback(UserProfileTitleBarPresenter presenter) {
      this.presenter = presenter;
   }

   public static Action1 create(UserProfileTitleBarPresenter presenter) {
      return new VoidEventCallback(presenter);
   }

   @Override
   public void call(Object value) {
      this.presenter.onMoreClick((Void) value);
   }
}
