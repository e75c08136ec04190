/*
 * Handles applet links by reading applet_id and path from the query, URL-decoding both as UTF-8,
 * and asking the WeChat SDK to launch that mini program page. Nothing is sent unless both decoded
 * values are non-empty.
 */
package com.lorrofen.flow.schema.handler.business;

import android.net.Uri;
import android.text.TextUtils;

import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler;
import com.lorrofen.flow.schema.handler.data.CommonData;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class AppletHandler extends SingleHostSchemaHandler {
  public AppletHandler() {
    super("applet");
  }

  @Override
  protected void handleUri(Uri uri, CommonData data) {
    String appletId = getQueryValue(uri, "applet_id");
    String path = getQueryValue(uri, "path");
    try {
      appletId = URLDecoder.decode(appletId, "UTF-8");
      path = URLDecoder.decode(path, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    // An empty id or path skips the launch entirely, with no message shown to the user.
    if (!TextUtils.isEmpty(appletId) && !TextUtils.isEmpty(path)) {
      IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");

      WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
      req.userName = appletId; // 填小程序原始id
      req.path = path; // 拉起小程序页面的可带参路径
      // Zero selects the SDK's release build of the mini program.
      req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
      api.sendReq(req);
    }
  }
}
