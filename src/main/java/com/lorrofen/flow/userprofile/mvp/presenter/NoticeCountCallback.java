/*
 * Lets UserProfileTitleBarPresenter subscribe to unread-notice updates through a plain Action1,
 * narrowing each item to FeedPrivateData before showNoticeCount receives it.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.data.model.main.response.NoticeUnReadCountResponse;

import rx.functions.Action1;

/**
 * Rx Action1 that receives the unread-notice payload and passes it to UserProfileTitleBarPresenter.
 */
final class NoticeCountCallback implements Action1 {
   private final UserProfileTitleBarPresenter presenter;

   private NoticeCountCallback(UserProfileTitleBarPresenter presenter) {
      this.presenter = presenter;
   }

   public static Action1 create(UserProfileTitleBarPresenter presenter) {
      return new NoticeCountCallback(presenter);
   }

   @Override
   public void call(Object data) {
      // An item of any other type throws ClassCastException here, while null passes through the
      // cast to showNoticeCount.
      this.presenter.showNoticeCount((NoticeUnReadCountResponse.FeedPrivateData)data);
   }
}
