/*
 * Receives a resolved avatar URL from the OssManager.getPrivateUrl request made in
 * ChatMessageWithImagePresenter.bind, and hands it to loadAvatar, which draws it into the avatar
 * view.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.listener.ResultListener;

final class AvatarUrlCallback implements ResultListener {
   private final ChatMessageWithImagePresenter presenter;

   private AvatarUrlCallback(ChatMessageWithImagePresenter presenter) {
      this.presenter = presenter;
   }

   public static ResultListener create(ChatMessageWithImagePresenter presenter) {
      return new AvatarUrlCallback(presenter);
   }

   @Override
   public void onResult(String url) {
      ChatMessageWithImagePresenter.loadAvatar(this.presenter, url);
   }
}
