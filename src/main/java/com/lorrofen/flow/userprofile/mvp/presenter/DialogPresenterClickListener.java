/*
 * Click listener that forwards the captured presenter and popup dialog, together with the clicked
 * view, to ChatLookFriendLikePresenter.onCopyClick.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class DialogPresenterClickListener implements View.OnClickListener {
   private final ChatLookFriendLikePresenter presenter;
   private final PopupDialog dialog;


   /**
    * Both references are fixed at creation, so each popup needs its own instance tied to that
    * dialog.
    */
   private DialogPresenterClickListener(ChatLookFriendLikePresenter presenter, PopupDialog dialog) {
      this.presenter = presenter;
      this.dialog = dialog;
   }

   public static View.OnClickListener create(ChatLookFriendLikePresenter presenter, PopupDialog dialog) {
      return new DialogPresenterClickListener(presenter, dialog);
   }

   @Override
   public void onClick(View view) {
      ChatLookFriendLikePresenter.onCopyClick(this.presenter, this.dialog, view);
   }
}
