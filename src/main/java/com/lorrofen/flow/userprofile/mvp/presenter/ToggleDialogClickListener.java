package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

/**
 * Click listener that carries a boolean chosen when it is created, and passes it with the dialog
 * to UserProfileTitleBarPresenter.
 */
final class ToggleDialogClickListener implements View.OnClickListener {
   private final UserProfileTitleBarPresenter presenter;
   private final boolean blacklisted;
   private final PopupDialog dialog;


   /**
    * The blacklist state is fixed here, so each value needs its own listener instance.
    */
   private ToggleDialogClickListener(UserProfileTitleBarPresenter presenter, boolean blacklisted, PopupDialog dialog) {
      this.presenter = presenter;
      this.blacklisted = blacklisted;
      this.dialog = dialog;
   }

   public static View.OnClickListener create(UserProfileTitleBarPresenter presenter, boolean blacklisted, PopupDialog dialog) {
      return new ToggleDialogClickListener(presenter, blacklisted, dialog);
   }

   @Override
   public void onClick(View view) {
      this.presenter.confirmBlacklist(this.blacklisted, this.dialog, view);
   }
}
