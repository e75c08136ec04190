package com.baidu.flow.share.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.flow.share.R;
import com.lorrofen.flow.common.ContextHolder;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The share SDKs' entry points (WeChat, QQ, Weibo), registered with the app's ids, and the
 * default image a share falls back on.
 */
public class ShareConfig {

    /** Release build: release preferences and the release mini program. */
    public static final boolean ISRELEASE = true;

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String DEFAULT_SHARE_IMAGE = "share_default.png";

    private static IWXAPI wxApi;
    private static Tencent tencent;
    private static WbShareHandler wbShareHandler;
    private static Activity wbShareActivity;

    /**
     * Registers the app with WeChat and QQ; runs once.
     */
    public static synchronized void shareInit() {
        Context context = ContextHolder.getContext();
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
            wxApi.registerApp(WX_APP_ID);
        }
        if (tencent == null) {
            tencent = Tencent.createInstance(QQ_APP_ID, context);
        }
    }

    public static IWXAPI getWxApi() {
        shareInit();
        return wxApi;
    }

    public static Tencent getTencent() {
        shareInit();
        return tencent;
    }

    /**
     * Weibo shares run through the current activity: the handler is made again when it changes,
     * so a result intent reaches the handler that shared.
     */
    public static synchronized WbShareHandler getWbShareHandler() {
        Activity activity = ContextHolder.getActivity();
        if (wbShareHandler == null || wbShareActivity != activity) {
            wbShareActivity = activity;
            wbShareHandler = new WbShareHandler(activity);
        }
        return wbShareHandler;
    }

    /**
     * The launcher icon as a file in the cache dir, written on first use; null when it can't be
     * written.
     */
    public static String getDefaultShareImagePath() {
        Context context = ContextHolder.getContext();
        File file = new File(context.getCacheDir(), DEFAULT_SHARE_IMAGE);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.launcher);
        if (bitmap == null) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
