/*
 * Rx action that turns each emitted item into a call to UserProfileTitleBarPresenter.onBackClick;
 * the item is cast to Void, so anything other than null throws ClassCastException.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import rx.functions.Action1;

final class VoidCallback implements Action1 {
   private final UserProfileTitleBarPresenter presenter;

   private VoidCallback(UserProfileTitleBarPresenter presenter) {
      this.presenter = presenter;
   }

   public static Action1 create(UserProfileTitleBarPresenter presenter) {
      return new VoidCallback(presenter);
   }

   @Override
   public void call(Object value) {
      this.presenter.onBackClick((Void) value);
   }
}
