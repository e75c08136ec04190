/*
 * Long-click listener that defers to ChatLookFriendLikePresenter.onImageLongClick with the
 * captured presenter and model and the pressed view.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.userprofile.mvp.model.ChatLookFriendLikeModel;

final class ChatLookFriendLongClickListener implements View.OnLongClickListener {
   private final ChatLookFriendLikePresenter presenter;
   private final ChatLookFriendLikeModel model;

   private ChatLookFriendLongClickListener(ChatLookFriendLikePresenter presenter, ChatLookFriendLikeModel model) {
      this.presenter = presenter;
      this.model = model;
   }

   public static View.OnLongClickListener create(ChatLookFriendLikePresenter presenter, ChatLookFriendLikeModel model) {
      return new ChatLookFriendLongClickListener(presenter, model);
   }

   @Override
   public boolean onLongClick(View view) {
      // The handler's boolean is returned unchanged, so the presenter decides whether the long
      // press is consumed; true also stops a click from following it.
      return ChatLookFriendLikePresenter.onImageLongClick(this.presenter, this.model, view);
   }
}
