package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

/**
 * Click listener that forwards the presenter, its popup dialog and the clicked view to a static
 * handler on UserProfilePresenter2.
 */
final class PresenterDialogClickListener implements View.OnClickListener {
   private final UserProfilePresenter2 presenter;
   private final PopupDialog dialog;

   private PresenterDialogClickListener(UserProfilePresenter2 presenter, PopupDialog dialog) {
      this.presenter = presenter;
      this.dialog = dialog;
   }

   /**
    * The presenter and dialog are held for the listener's lifetime, so the listener keeps both
    * reachable while it is attached.
    */
   public static View.OnClickListener create(UserProfilePresenter2 presenter, PopupDialog dialog) {
      return new PresenterDialogClickListener(presenter, dialog);
   }

   @Override
   public void onClick(View view) {
      UserProfilePresenter2.access$11400(this.presenter, this.dialog, view);
   }
}
