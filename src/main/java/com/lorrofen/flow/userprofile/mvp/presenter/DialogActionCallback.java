package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.commonui.widget.PopupDialog;

/**
 * Alert-dialog action listener that holds the blacklist state, the user id and the popup that opened
 * the alert.
 * It passes all three on with the chosen action.
 */
final class DialogActionCallback implements FlowAlertDialog.DialogActionListener {
   private final boolean blacklisted;
   private final long userId;
   private final PopupDialog dialog;


   /**
    * No presenter is held here, so the handler on UserProfileTitleBarPresenter is static and works only
    * with these captured values.
    */
   private DialogActionCallback(boolean blacklisted, long userId, PopupDialog dialog) {
      this.blacklisted = blacklisted;
      this.userId = userId;
      this.dialog = dialog;
   }

   public static FlowAlertDialog.DialogActionListener create(boolean blacklisted, long userId, PopupDialog dialog) {
      return new DialogActionCallback(blacklisted, userId, dialog);
   }

   @Override
   public void onAction(FlowAlertDialog alertDialog, FlowAlertDialog.Action action) {
      UserProfileTitleBarPresenter.changeBlacklist(this.blacklisted, this.userId, this.dialog, alertDialog, action);
   }
}
