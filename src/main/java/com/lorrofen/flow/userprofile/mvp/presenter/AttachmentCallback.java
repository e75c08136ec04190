/*
 * Rx action that ties a chat attachment to ChatLookFriendLikePresenter. Each emitted item is cast
 * to Boolean and passed, with the captured presenter and attachment data, to the static
 * onImageLoaded handler.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.userprofile.data.ChatCustomAttachment;

import rx.functions.Action1;

final class AttachmentCallback implements Action1 {
   private final ChatLookFriendLikePresenter presenter;
   private final ChatCustomAttachment.ChatAttachmentData data;

   private AttachmentCallback(ChatLookFriendLikePresenter presenter, ChatCustomAttachment.ChatAttachmentData data) {
      this.presenter = presenter;
      this.data = data;
   }

   public static Action1 create(ChatLookFriendLikePresenter presenter, ChatCustomAttachment.ChatAttachmentData data) {
      return new AttachmentCallback(presenter, data);
   }

   @Override
   public void call(Object value) {
      // An item that is not a Boolean throws ClassCastException here.
      ChatLookFriendLikePresenter.onImageLoaded(this.presenter, this.data, (Boolean) value);
   }
}
