/*
 * Job service that opens push, based on XBasePushIntentService. startPushService enqueues it. If
 * enqueueing throws, it falls back to opening push on a new plain thread, so the open request is
 * still made, just outside the job queue.
 */
package com.baidu.haokan.push.service.x;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.baidu.haokan.push.BdPushManager;
import com.baidu.haokan.push.HKPush;
import com.baidu.haokan.push.utils.LogUtils;

public class XOpenPushService extends XBasePushIntentService {
    public XOpenPushService() {
        super("XOpenPushService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (HKPush.isDebug()) {
            LogUtils.info("PushConfig XOpenPushService onCreate");
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Runs on the job worker thread, off the main thread.
        BdPushManager.open(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (HKPush.isDebug()) {
            LogUtils.info("PushConfig XOpenPushService onDestroy");
        }
    }

    /**
     * Callers get no exception. Enqueue errors are logged in debug builds and replaced by the
     * thread fallback.
     */
    public static void startPushService(final Context context, int jobId) {
        try {
            XBasePushIntentService.startService(context, jobId, XOpenPushService.class, null, null);
        } catch (Throwable e) {
            if (HKPush.isDebug()) {
                LogUtils.info("XOpenPushService startPushService e = " + e.toString());
            }
            // The fallback keeps the open call off the caller's thread, as the job path does.
            new Thread() {
                @Override
                public void run() {
                    BdPushManager.open(context);
                }
            }.start();
        }
    }
}
