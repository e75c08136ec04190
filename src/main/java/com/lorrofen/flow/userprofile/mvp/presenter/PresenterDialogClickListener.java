/*
 * Ties a report confirmation to the popup that offered it, so
 * UserProfileTitleBarPresenter.confirmReport receives that exact dialog instance when the button
 * is tapped.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

/**
 * Click listener that forwards its popup dialog and the clicked view to
 * UserProfileTitleBarPresenter.confirmReport.
 */
final class PresenterDialogClickListener implements View.OnClickListener {
   private final UserProfileTitleBarPresenter presenter;
   /**
    * Captured at creation, so the listener must be built after its popup exists; a popup created
    * later is never seen here.
    */
   private final PopupDialog dialog;

   private PresenterDialogClickListener(UserProfileTitleBarPresenter presenter, PopupDialog dialog) {
      this.presenter = presenter;
      this.dialog = dialog;
   }

   public static View.OnClickListener create(UserProfileTitleBarPresenter presenter, PopupDialog dialog) {
      return new PresenterDialogClickListener(presenter, dialog);
   }

   @Override
   public void onClick(View view) {
      this.presenter.confirmReport(this.dialog, view);
   }
}
