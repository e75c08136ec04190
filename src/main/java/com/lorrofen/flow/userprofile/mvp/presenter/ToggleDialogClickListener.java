package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

/**
 * Click listener that carries a boolean chosen when it is created, and passes it with the dialog
 * to UserProfileTitleBarPresenter.
 */
final class ToggleDialogClickListener implements View.OnClickListener {
   private final UserProfileTitleBarPresenter presenter;
   private final boolean flag;
   private final PopupDialog dialog;


   /**
    * The flag is fixed here, so each flag value needs its own listener instance.
    */
   private ToggleDialogClickListener(UserProfileTitleBarPresenter presenter, boolean flag, PopupDialog dialog) {
      this.presenter = presenter;
      this.flag = flag;
      this.dialog = dialog;
   }

   public static View.OnClickListener create(UserProfileTitleBarPresenter presenter, boolean flag, PopupDialog dialog) {
      return new ToggleDialogClickListener(presenter, flag, dialog);
   }

   @Override
   public void onClick(View view) {
      this.presenter.confirmBlacklist(this.flag, this.dialog, view);
   }
}
