package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.listener.ResultListener;

/**
 * Receives the resolved private avatar URL and has ChatLookFriendLikePresenter load it.
 */
final class ChatLookFriendAvatarCallback implements ResultListener {
   private final ChatLookFriendLikePresenter presenter;

   private ChatLookFriendAvatarCallback(ChatLookFriendLikePresenter presenter) {
      this.presenter = presenter;
   }

   public static ResultListener create(ChatLookFriendLikePresenter presenter) {
      return new ChatLookFriendAvatarCallback(presenter);
   }

   @Override
   public void onResult(String url) {
      ChatLookFriendLikePresenter.loadAvatar(this.presenter, url);
   }
}
