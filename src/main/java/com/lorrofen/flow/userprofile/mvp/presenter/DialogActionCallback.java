package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.commonui.widget.PopupDialog;

/**
 * Alert-dialog action listener that holds a flag, a long id and the popup that opened the alert.
 * It passes all three on with the chosen action.
 */
final class DialogActionCallback implements FlowAlertDialog.DialogActionListener {
   private final boolean flag;
   private final long id;
   private final PopupDialog dialog;


   /**
    * No presenter is held here, so the handler on UserProfileTitleBarPresenter is static and works only
    * with these captured values.
    */
   private DialogActionCallback(boolean flag, long id, PopupDialog dialog) {
      this.flag = flag;
      this.id = id;
      this.dialog = dialog;
   }

   public static FlowAlertDialog.DialogActionListener create(boolean flag, long id, PopupDialog dialog) {
      return new DialogActionCallback(flag, id, dialog);
   }

   @Override
   public void onAction(FlowAlertDialog alertDialog, FlowAlertDialog.Action action) {
      UserProfileTitleBarPresenter.changeBlacklist(this.flag, this.id, this.dialog, alertDialog, action);
   }
}
