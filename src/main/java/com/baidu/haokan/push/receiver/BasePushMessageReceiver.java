/*
 * Base receiver for Baidu push SDK callbacks. Each bind result goes to the rebind manager and each
 * message text goes to the subclass through handleMessage. The notification and unbind callbacks
 * only log in debug builds, and the tag callbacks do nothing. Subclasses must implement
 * handleMessage and may override startRebind to change how failed binds are handled.
 */
package com.baidu.haokan.push.receiver;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.baidu.haokan.push.HKPush;
import com.baidu.haokan.push.rebind.PushRebindManager;
import com.baidu.haokan.push.utils.LogUtils;
import com.baidu.haokan.push.utils.PushUtils;

import java.util.List;

/**
 * 百度推送消息接收器基类
 */
public abstract class BasePushMessageReceiver extends PushMessageReceiver {

    /**
     * Receives only the message text; customContentString is logged in debug builds but not passed
     * on.
     */
    public abstract void handleMessage(Context context, String message);

    @Override
    public void onBind(Context context, int errorCode, String appId, String userId, String channelId, String requestId) {
        // Read only for the debug log below.
        int bindType = PushUtils.getPushBindType(context.getApplicationContext());

        if (HKPush.isDebug()) {
            LogUtils.info("PushConfig errorCode = " + errorCode + ", appid = " + appId + ", userId = " + userId
                    + ", channelId = " + channelId + ", requestId = " + requestId + ", bindType = " + bindType);
        }

        // Successes (errorCode 0) must reach this call as well. That is what moves the manager out
        // of BINDING and resets its retry count.
        startRebind(context, errorCode);
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {
        if (HKPush.isDebug()) {
            LogUtils.info("PushConfig onMessage msg = " + message + "，" +
                    "customContentString = " + (customContentString == null ? "null" : customContentString));
        }
        handleMessage(context, message);
    }

    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContentString) {
        if (HKPush.isDebug()) {
            LogUtils.info("PushConfig onNotificationClicked title = " + title + "，" +
                    "description = " + (description == null ? "null" : description) + "，" +
                    "customContentString = " + (customContentString == null ? "null" : customContentString));
        }

    }

    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContentString) {
        if (HKPush.isDebug()) {
            LogUtils.info("PushConfig onNotificationArrived title = " + title + "，" +
                    "description = " + (description == null ? "null" : description) + "，" +
                    "customContentString = " + (customContentString == null ? "null" : customContentString));
        }

    }

    @Override
    public void onUnbind(Context context, int arg1, String arg2) {
        if (HKPush.isDebug()) {
            LogUtils.info("PushConfig onUnbind arg1 = " + arg1 + ", arg2 = " + arg2);
        }

    }

    @Override
    public void onSetTags(Context context, int arg1, List<String> arg2, List<String> arg3, String arg4) {
    }

    @Override
    public void onDelTags(Context context, int arg1, List<String> arg2, List<String> arg3, String arg4) {
    }

    @Override
    public void onListTags(Context context, int arg1, List<String> arg2, String arg3) {
    }

    /**
     * 百度推送绑定失败后重新绑定（子类可重写以自定义处理）
     */
    public void startRebind(Context context, int errorCode) {
        // An override that skips this call leaves the manager's status and retry count unchanged,
        // so no automatic retry happens.
        PushRebindManager.get().startRebind(context, errorCode);
    }

}
