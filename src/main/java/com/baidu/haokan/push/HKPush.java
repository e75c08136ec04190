package com.baidu.haokan.push;

import android.content.Context;

import com.baidu.haokan.push.service.OpenPushService;

/**
 * 推送库入口：调试开关与开启推送
 */
public class HKPush {

    /**
     * Job id under which OpenPushService is enqueued.
     */
    private static final int OPEN_PUSH_JOB_ID = 10100;

    /**
     * Nothing in the app turns the library's debug logging on.
     */
    private static final boolean DEBUG = false;

    private static HKPush mInstance;

    public static HKPush get() {
        if (mInstance == null) {
            synchronized (HKPush.class) {
                if (mInstance == null) {
                    mInstance = new HKPush();
                }
            }
        }
        return mInstance;
    }

    private HKPush() {

    }

    public static boolean isDebug() {
        return DEBUG;
    }

    /**
     * 开启推送：在任务队列中通过 BdPushManager 开启百度推送
     */
    public void openPush(Context context) {
        OpenPushService.startPushService(context.getApplicationContext(), OPEN_PUSH_JOB_ID);
    }
}
