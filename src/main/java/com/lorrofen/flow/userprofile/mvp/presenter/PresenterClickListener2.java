/*
 * Holds only the presenter, so one instance can serve repeated clicks without carrying state from
 * an earlier click.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

/**
 * Click listener that passes only the clicked view to
 * UserProfileTitleBarPresenter.openNotifyMessage.
 */
final class PresenterClickListener2 implements View.OnClickListener {
   private final UserProfileTitleBarPresenter presenter;

   private PresenterClickListener2(UserProfileTitleBarPresenter presenter) {
      this.presenter = presenter;
   }

   /**
    * The factory builds a new instance on every call, unlike the single shared instance of
    * EmptyDialogActionListener.
    */
   public static View.OnClickListener create(UserProfileTitleBarPresenter presenter) {
      return new PresenterClickListener2(presenter);
   }

   @Override
   public void onClick(View view) {
      this.presenter.openNotifyMessage(view);
   }
}
