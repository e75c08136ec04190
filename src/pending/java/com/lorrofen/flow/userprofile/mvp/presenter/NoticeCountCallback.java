package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.data.model.main.response.NoticeUnReadCountResponse;

import rx.functions.Action1;

/**
 * Rx Action1 that receives the unread-notice payload and passes it to UserProfilePresenter2.
 */
final class NoticeCountCallback implements Action1 {
   private final UserProfilePresenter2 presenter;

   private NoticeCountCallback(UserProfilePresenter2 presenter) {
      this.presenter = presenter;
   }

   public static Action1 create(UserProfilePresenter2 presenter) {
      return new NoticeCountCallback(presenter);
   }

   @Override
   public void call(Object data) {
      // The cast throws ClassCastException if the emitted item is not a FeedPrivateData; a null
      // item passes through unchanged.
      UserProfilePresenter2.access$11700(this.presenter, (NoticeUnReadCountResponse.FeedPrivateData)data);
   }
}
