/*
 * Click listener that passes its captured popup dialog and the clicked view to the static
 * ChatLookFriendLikePresenter.onCancelClick; it needs no presenter, because it captures only the
 * dialog.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class DialogClickListener implements View.OnClickListener {
   private final PopupDialog dialog;

   private DialogClickListener(PopupDialog dialog) {
      this.dialog = dialog;
   }

   public static View.OnClickListener create(PopupDialog dialog) {
      return new DialogClickListener(dialog);
   }

   @Override
   public void onClick(View view) {
      ChatLookFriendLikePresenter.onCancelClick(this.dialog, view);
   }
}
