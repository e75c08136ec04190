/*
 * Handles login_qr links by posting the query's token to the user service's qrLoginScan request.
 * The outcome goes to a QrLoginCallback built with the same token, which opens the scan login
 * screen only on success. The request is queued asynchronously, so handleUri returns before any
 * result.
 */
package com.lorrofen.flow.schema.handler.business;

import android.net.Uri;
import android.text.TextUtils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.login.request.OneKeyLoginInfoRequest;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler;
import com.lorrofen.flow.schema.handler.data.CommonData;

public class QrLoginHandler extends SingleHostSchemaHandler {
  public QrLoginHandler() {
    super("login_qr");
  }

  @Override
  protected void handleUri(Uri uri, CommonData data) {
    String token = getQueryValue(uri, "token");
    // An empty or absent token sends no request and gives no feedback.
    if (!TextUtils.isEmpty(token)) {
      loginWithToken(token, QrLoginCallback.create(token));
    }
  }

  private void loginWithToken(String token, Callback2<Boolean> callback) {
    CommonPostBody<OneKeyLoginInfoRequest> postBody =
        new CommonPostBody<>(new OneKeyLoginInfoRequest(token));
    FlowApplication.getHttpManager()
        .getUserService()
        .qrLoginScan(postBody)
        .enqueue(new ResponseCallback(false) {
          @Override
          public void success(Object data) {
            handleResponse((CommonResponse) data);
          }

          public void handleResponse(CommonResponse commonResponse) {
            // Any successful response counts as success; the response body is not inspected.
            callback.call(true);
          }

          @Override
          public void failureWithMessageToShow(String message) {
            // The server's message is shown first, then false is reported so the callback opens
            // nothing.
            ToastUtils.showToast(message);
            callback.call(false);
          }
        });
  }
}
