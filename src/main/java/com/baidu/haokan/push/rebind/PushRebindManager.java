/*
 * Tracks whether the push service bind worked and retries it when it failed. A bind result code
 * enters through startRebind. Code 0 marks success, resets the retry count and drops any network
 * listener. Code 10001 registers a connectivity receiver that retries once a network is available.
 * Any other code retries at once. Retries go through tryRebind, which does nothing after success,
 * while a bind is in flight, or once three retries were made; otherwise it calls
 * startRebindPushService, which marks the status as binding and asks HKPush to open push. All
 * state lives in one lazily created shared instance.
 */
package com.baidu.haokan.push.rebind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.haokan.push.HKPush;
import com.baidu.haokan.push.utils.LogUtils;

/**
 * 推送绑定失败后的重新绑定管理
 */
public class PushRebindManager {

    private static final int REBIND_COUNT_MAX = 3;// 绑定失败重试的最大次数
    private int mRebindCount = 0;// 绑定失败重试计数

    /**
     * Starts as IDEL and is changed only by startRebind and startRebindPushService. BINDING blocks
     * any new open request until the next bind result arrives.
     */
    private int mBindStatus = BindStatus.IDEL;
    public static class BindStatus {
        public static final int IDEL = -1;// 初始状态
        public static final int BINDING = 0;// 绑定中
        public static final int FAIL = 1;// 绑定失败
        public static final int SUCCESS = 2;// 绑定成功
    }

    /**
     * Cleared by startRebindPushService before each open request; otherwise changed only through
     * the public setter.
     */
    private boolean mIsPushOpened = false;// 初始化后是否开启了推送

    private static PushRebindManager mInstance;

    public static PushRebindManager get() {
        if (mInstance == null) {
            synchronized (PushRebindManager.class) {
                if (mInstance == null) {
                    mInstance = new PushRebindManager();
                }
            }
        }
        return mInstance;
    }

    private PushRebindManager() {

    }

    /**
     * 判断当前是否绑定失败
     */
    public boolean isPushBindFail() {
        return mBindStatus == BindStatus.FAIL;
    }

    /**
     * 根据绑定结果执行推送重新绑定
     *
     * @param context
     * @param errorCode 绑定返回的错误码，0 表示绑定成功，10001 时等待网络变化后再重试
     */
    public void startRebind(Context context, int errorCode) {
        if (HKPush.isDebug()) {
            LogUtils.info("PushRebind startRebind errorCode = " + errorCode);
        }
        // Every result first sets FAIL. This also clears BINDING left by the attempt that just
        // reported back; without it, tryRebind below would return without retrying.
        mBindStatus = BindStatus.FAIL;
        if (errorCode == 0) {
            mBindStatus = BindStatus.SUCCESS;
            mRebindCount = 0;
            if (mNetChangeListener != null) {
                mNetChangeListener.unRegister(context);
                mNetChangeListener = null;
            }
        } else if (errorCode == 10001) {
            if (mNetChangeListener == null) {
                mNetChangeListener = new NetChangeListener();
            }
            mNetChangeListener.register(context);
        } else {
            // Immediate retry. For example, with three failures in a row the count goes 0→1→2→3. A
            // fourth failure is then ignored until a code 0 resets the count.
            tryRebind(context);
        }
    }

    /**
     * 重新绑定
     */
    private void tryRebind(Context context) {
        if (HKPush.isDebug()) {
            LogUtils.info("PushRebind tryRebind mBindStatus = " + mBindStatus);
        }
        if (mBindStatus == BindStatus.SUCCESS) {
            return;
        }
        // 绑定中不再重复触发重新绑定
        if (mBindStatus == BindStatus.BINDING) {
            return;
        }
        // The count is reset only by a successful result, so at most three retries follow each
        // success or startup.
        if (mRebindCount >= REBIND_COUNT_MAX) {
            return;
        }
        // Drops the network listener before retrying so that a later connectivity broadcast does
        // not start a second, overlapping attempt. A new 10001 result creates a fresh listener.
        if (mNetChangeListener != null) {
            mNetChangeListener.unRegister(context);
            mNetChangeListener = null;
        }
        if (HKPush.isDebug()) {
            LogUtils.info("PushRebind tryRebind bindCount = " + mRebindCount);
        }
        startRebindPushService(context);
        // Counted after the open request; the status checks above already match those in
        // startRebindPushService, so the request is not skipped here.
        mRebindCount++;
    }

    /**
     * 开启推送服务
     */
    public void startRebindPushService(Context context) {
        if (HKPush.isDebug()) {
            LogUtils.info("PushRebind startRebindPushService mBindStatus = " + mBindStatus);
        }
        // 绑定成功后，不再重新绑定
        if (mBindStatus == BindStatus.SUCCESS) {
            return;
        }
        // 绑定中不再重复触发重新绑定
        if (mBindStatus == BindStatus.BINDING) {
            return;
        }
        // Set before openPush so that calls arriving before the bind result are ignored; the
        // result later reaches startRebind, which replaces BINDING.
        mBindStatus = BindStatus.BINDING;
        get().setPushOpened(false);
        HKPush.get().openPush(context);
    }

    /**
     * 是否开启了推送
     */
    public boolean isPushOpened() {
        return mIsPushOpened;
    }

    public void setPushOpened(boolean isOpened) {
        mIsPushOpened = isOpened;
    }

    /**
     * 获取当前绑定状态
     */
    public int getBindStatus() {
        return mBindStatus;
    }

    private NetChangeListener mNetChangeListener;// 网络变化监听

    /**
     * 网络变化监听，有网络时重新绑定推送
     */
    private static class NetChangeListener extends BroadcastReceiver {
        /**
         * Guards against registering or unregistering the same receiver twice; it is set only
         * after the platform call returns.
         */
        private boolean mRegistered = false;
        /**
         * Looked up lazily on the first broadcast and kept for later ones.
         */
        private ConnectivityManager mConnectivityManager;

        public NetChangeListener() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (HKPush.isDebug()) {
                LogUtils.info("PushRebind NetChangeListener onReceive");
            }
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                if (mConnectivityManager == null) {
                    mConnectivityManager = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                }
                NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
                // A broadcast with no available network is only logged, and the receiver stays
                // registered for the next change.
                if (info != null && info.isAvailable()) {
                    if (HKPush.isDebug()) {
                        LogUtils.info("PushRebind NetChangeListener onReceive 有网络");
                    }
                    // 检测到网络，再次绑定推送（绑定成功后，再绑定就不执行操作了）
                    PushRebindManager.get().tryRebind(context);
                } else {
                    if (HKPush.isDebug()) {
                        LogUtils.info("PushRebind NetChangeListener onReceive 无网络");
                    }
                }
            }
        }

        public void register(Context context) {
            if (HKPush.isDebug()) {
                LogUtils.info("PushRebind NetChangeListener register");
            }
            try {
                if (!mRegistered) {
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    // Uses the application context so that the registration does not depend on the
                    // lifetime of the context passed in.
                    context.getApplicationContext().registerReceiver(this, intentFilter);
                    mRegistered = true;
                }
            } catch (Throwable throwable) {
                if (HKPush.isDebug()) {
                    LogUtils.info("PushRebind register: " + throwable.toString());
                }
            }
        }

        public void unRegister(Context context) {
            if (HKPush.isDebug()) {
                LogUtils.info("PushRebind NetChangeListener unRegister");
            }
            try {
                if (mRegistered) {
                    // Uses the application context, matching register; unregistering through a
                    // different context would not find the receiver.
                    context.getApplicationContext().unregisterReceiver(this);
                    mRegistered = false;
                }
            } catch (Throwable throwable) {
                if (HKPush.isDebug()) {
                    LogUtils.info("PushRebind unRegister: " + throwable.toString());
                }
            }
        }
    }

}
