/*
 * Lets ChatLookFriendLikePresenter attach a click handler per image. The static factory builds one
 * instance per URL, and each click calls back into the presenter's static onImageClick.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.view.View;

/**
 * Click listener that carries a fixed attachment URL to ChatLookFriendLikePresenter.onImageClick with
 * the clicked view.
 */
final class ChatLookFriendImageClickListener implements View.OnClickListener {
   private final ChatLookFriendLikePresenter presenter;
   /**
    * Fixed at creation; a null or empty URL is passed on as it is, because nothing here checks it.
    */
   private final String attachUrl;

   private ChatLookFriendImageClickListener(ChatLookFriendLikePresenter presenter, String attachUrl) {
      this.presenter = presenter;
      this.attachUrl = attachUrl;
   }

   public static View.OnClickListener create(ChatLookFriendLikePresenter presenter, String attachUrl) {
      return new ChatLookFriendImageClickListener(presenter, attachUrl);
   }

   @Override
   public void onClick(View view) {
      ChatLookFriendLikePresenter.onImageClick(this.presenter, this.attachUrl, view);
   }
}
