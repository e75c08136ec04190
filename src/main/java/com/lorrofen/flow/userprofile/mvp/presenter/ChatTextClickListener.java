package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

/**
 * Click listener that carries a fixed text string to ChatLookFriendLikePresenter with the clicked
 * view.
 */
final class ChatTextClickListener implements View.OnClickListener {
   private final ChatLookFriendLikePresenter presenter;
   private final String text;

   private ChatTextClickListener(ChatLookFriendLikePresenter presenter, String text) {
      this.presenter = presenter;
      this.text = text;
   }

   public static View.OnClickListener create(ChatLookFriendLikePresenter presenter, String text) {
      return new ChatTextClickListener(presenter, text);
   }

   @Override
   public void onClick(View view) {
      ChatLookFriendLikePresenter.onImageClick(this.presenter, this.text, view);
   }
}
