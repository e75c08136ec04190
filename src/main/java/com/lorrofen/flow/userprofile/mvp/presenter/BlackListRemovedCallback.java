package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.listener.Callback2;

/**
 * Callback2 that hands the black-list removal result, with the chat session it was made from, to
 * ChatBlackListNoticePresenter.
 */
final class BlackListRemovedCallback implements Callback2 {
   private final String sessionId;

   private BlackListRemovedCallback(String sessionId) {
      this.sessionId = sessionId;
   }

   public static Callback2 create(String sessionId) {
      return new BlackListRemovedCallback(sessionId);
   }

   @Override
   public void call(Object value) {
      ChatBlackListNoticePresenter.onBlackListRemoved(this.sessionId, (Boolean) value);
   }
}
