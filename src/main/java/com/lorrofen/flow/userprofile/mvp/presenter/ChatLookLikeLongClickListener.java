/*
 * Long-click listener that defers to ChatLookFriendLikePresenter.onItemLongClick with the captured
 * presenter and model and the pressed view.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.userprofile.mvp.model.ChatLookFriendLikeModel;

final class ChatLookLikeLongClickListener implements View.OnLongClickListener {
   private final ChatLookFriendLikePresenter presenter;
   private final ChatLookFriendLikeModel model;

   private ChatLookLikeLongClickListener(ChatLookFriendLikePresenter presenter, ChatLookFriendLikeModel model) {
      this.presenter = presenter;
      this.model = model;
   }

   public static View.OnLongClickListener create(ChatLookFriendLikePresenter presenter, ChatLookFriendLikeModel model) {
      return new ChatLookLikeLongClickListener(presenter, model);
   }

   @Override
   public boolean onLongClick(View view) {
      // Whether the long press is consumed is left to onItemLongClick, whose result is returned as
      // is; the only difference from ChatLookFriendLongClickListener is the handler it calls.
      return ChatLookFriendLikePresenter.onItemLongClick(this.presenter, this.model, view);
   }
}
