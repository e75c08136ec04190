/*
 * Stateless alert-dialog action listener shared as one instance; every action goes straight to the
 * static UserProfileTitleBarPresenter.onDialogAction.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class EmptyDialogActionListener implements FlowAlertDialog.DialogActionListener {
   private static final EmptyDialogActionListener INSTANCE = new EmptyDialogActionListener();


   private EmptyDialogActionListener() {
   }

   public static FlowAlertDialog.DialogActionListener create() {
      // Every call returns the same object, which works because the listener holds no fields.
      return INSTANCE;
   }

   @Override
   public void onAction(FlowAlertDialog alertDialog, FlowAlertDialog.Action action) {
      UserProfileTitleBarPresenter.onDialogAction(alertDialog, action);
   }
}
