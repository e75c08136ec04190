package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.listener.Callback2;

/**
 * Casts the callback result to Boolean and passes it, with the captured key, to the presenter's
 * static handler.
 */
final class StringBooleanCallback implements Callback2 {
  private final String key;

  private StringBooleanCallback(final String key) {
    this.key = key;
  }

  public static Callback2 create(final String key) {
    return new StringBooleanCallback(key);
  }

  @Override
  public void call(final Object success) {
    ChatBlackListNoticePresenter.onBlackListRemoved(this.key, (Boolean) success);
  }

}
