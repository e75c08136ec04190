/*
 * Carries a scanned login token and, when told the token check succeeded, opens the QR scan login
 * screen with it.
 */
package com.lorrofen.flow.schema.handler.business;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.login.activity.QrScanLoginActivity;

final class QrLoginCallback implements Callback2 {
  private final String token;

  private QrLoginCallback(String token) {
    this.token = token;
  }

  public static Callback2 create(String token) {
    return new QrLoginCallback(token);
  }

  @Override
  public void call(Object data) {
    Boolean success = (Boolean) data;
    // A null or false result, which QrLoginHandler sends on failure, opens nothing.
    if (success != null && success) {
      QrScanLoginActivity.start(ContextHolder.getContext(), token);
    }
  }
}
