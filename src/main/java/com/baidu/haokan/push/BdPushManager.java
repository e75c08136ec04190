package com.baidu.haokan.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;

/**
 * 百度推送开启：以应用 meta-data "api_key" 中的 API Key 启动推送
 */
public class BdPushManager {

    private static final String META_API_KEY = "api_key";

    public static void open(Context context) {
        String apiKey = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                apiKey = info.metaData.getString(META_API_KEY);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        PushManager.startWork(context.getApplicationContext(), PushConstants.LOGIN_TYPE_API_KEY, apiKey);
    }
}
