package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

/**
 * Click listener that hands the click and its popup dialog to a static handler on
 * UserProfileTitleBarPresenter; it keeps no other state.
 */
final class DialogDismissClickListener implements View.OnClickListener {
   private final PopupDialog dialog;

   private DialogDismissClickListener(PopupDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Each call returns a new instance bound to the given dialog.
    */
   public static View.OnClickListener create(PopupDialog dialog) {
      return new DialogDismissClickListener(dialog);
   }

   @Override
   public void onClick(View view) {
      UserProfileTitleBarPresenter.dismissPopup(this.dialog, view);
   }
}
