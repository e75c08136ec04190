package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.listener.Callback2;

/**
 * Casts the callback result to Boolean and passes it, with the captured session id, to the
 * presenter's static handler.
 */
final class StringBooleanCallback implements Callback2 {
  private final String sessionId;

  private StringBooleanCallback(final String sessionId) {
    this.sessionId = sessionId;
  }

  public static Callback2 create(final String sessionId) {
    return new StringBooleanCallback(sessionId);
  }

  @Override
  public void call(final Object success) {
    ChatBlackListNoticePresenter.onBlackListRemoved(this.sessionId, (Boolean) success);
  }

}
