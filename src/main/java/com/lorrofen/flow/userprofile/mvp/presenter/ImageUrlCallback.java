/*
 * Receives the resolved attachment image URL requested in ChatMessageWithImagePresenter.bind, and
 * passes it to loadContentImage, which draws it with rounded corners into the content image view.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.listener.ResultListener;

final class ImageUrlCallback implements ResultListener {
   private final ChatMessageWithImagePresenter presenter;

   private ImageUrlCallback(ChatMessageWithImagePresenter presenter) {
      this.presenter = presenter;
   }

   public static ResultListener create(ChatMessageWithImagePresenter presenter) {
      return new ImageUrlCallback(presenter);
   }

   @Override
   public void onResult(String url) {
      ChatMessageWithImagePresenter.loadContentImage(this.presenter, url);
   }
}
