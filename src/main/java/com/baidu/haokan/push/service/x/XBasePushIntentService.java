/*
 * Same base job service as the support-library one, built on XSafeJobIntentService instead.
 * Subclasses supply a name used only in lifecycle logs and implement onHandleIntent, which runs
 * each queued intent on the job worker. The static startService builds an explicit intent for the
 * class and enqueues it.
 */
package com.baidu.haokan.push.service.x;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import androidx.core.app.XSafeJobIntentService;

import com.baidu.haokan.push.HKPush;
import com.baidu.haokan.push.utils.LogUtils;

/**
 * 百度推送基操作服务
 */
public abstract class XBasePushIntentService extends XSafeJobIntentService {

    @Override
    public void onCreate() {
        super.onCreate();
        if (HKPush.isDebug()) {
            LogUtils.info("XBasePushIntentService " + mServiceName + " onCreate");
        }
    }

    public XBasePushIntentService(String name) {
        mServiceName = name;
    }

    /**
     * Used only in debug log lines.
     */
    private String mServiceName;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (HKPush.isDebug()) {
            LogUtils.info("XBasePushIntentService " + mServiceName + " onDestroy");
        }
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if (HKPush.isDebug()) {
            LogUtils.info("XBasePushIntentService " + mServiceName + " onHandleWork");
        }
        // The framework passes a non-null intent here, although subclasses see the parameter as
        // nullable.
        onHandleIntent(intent);
    }

    protected abstract void onHandleIntent(@Nullable Intent intent);

    /**
     * The exception is declared so that callers can catch enqueue failures and fall back. jobId
     * should stay the same for a given service class.
     */
    public static void startService(Context context, int jobId,
                                    Class<? extends XBasePushIntentService> tClass, String action, Bundle extras) throws Throwable {
        Intent intent = new Intent(context, tClass);
        // Limits the intent to this app's package.
        intent.setPackage(context.getPackageName());
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        XSafeJobIntentService.enqueueWork(context, tClass, jobId, intent);
    }
}
