/*
 * Click listener that only dismisses the popup dialog it was created with;
 * ChatMessageWithImagePresenter uses it for the cancel button of the copy-and-delete menu.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class CloseDialogClickListener implements View.OnClickListener {
   private final PopupDialog dialog;

   private CloseDialogClickListener(PopupDialog dialog) {
      this.dialog = dialog;
   }

   public static View.OnClickListener create(PopupDialog dialog) {
      return new CloseDialogClickListener(dialog);
   }

   @Override
   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
