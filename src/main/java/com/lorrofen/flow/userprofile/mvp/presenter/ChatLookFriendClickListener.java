/*
 * Click listener that forwards each click to ChatLookFriendLikePresenter.onDeleteClick, together
 * with the presenter, the model and the popup dialog captured at creation.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.userprofile.mvp.model.ChatLookFriendLikeModel;

final class ChatLookFriendClickListener implements View.OnClickListener {
   private final ChatLookFriendLikePresenter presenter;
   private final ChatLookFriendLikeModel model;
   private final PopupDialog dialog;

   /**
    * All three references are fixed at creation, so a listener built for one model keeps pointing
    * at it even if the view is later rebound.
    */
   private ChatLookFriendClickListener(ChatLookFriendLikePresenter presenter, ChatLookFriendLikeModel model, PopupDialog dialog) {
      this.presenter = presenter;
      this.model = model;
      this.dialog = dialog;
   }

   public static View.OnClickListener create(ChatLookFriendLikePresenter presenter, ChatLookFriendLikeModel model, PopupDialog dialog) {
      return new ChatLookFriendClickListener(presenter, model, dialog);
   }

   @Override
   public void onClick(View view) {
      ChatLookFriendLikePresenter.onDeleteClick(this.presenter, this.model, this.dialog, view);
   }
}
