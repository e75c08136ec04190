/*
 * Passes the string delivered to ResultListener.onResult straight to the hot-video presenter's
 * static loadAuthorAvatar, using the presenter captured at creation.
 */
package com.lorrofen.flow.video.mvp.presenter;

import com.lorrofen.flow.listener.ResultListener;

final class StringCallbackForwarder implements ResultListener {
   private final ItemFeedHotVideoContentPresenter owner;

   private StringCallbackForwarder(ItemFeedHotVideoContentPresenter owner) {
      this.owner = owner;
   }

   public static ResultListener create(ItemFeedHotVideoContentPresenter owner) {
      return new StringCallbackForwarder(owner);
   }

   @Override
   public void onResult(String s) {
      ItemFeedHotVideoContentPresenter.loadAuthorAvatar(owner, s);
   }
}
