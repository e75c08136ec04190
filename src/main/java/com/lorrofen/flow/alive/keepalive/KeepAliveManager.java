package com.lorrofen.flow.alive.keepalive;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

@SuppressWarnings("unused")
public class KeepAliveManager {

    private com.lorrofen.flow.common.timer.HandlerScheduler scheduler;
    private long keepAliveInterval;
    Action1<Void> keepAliveCallback;

    private KeepAliveManager() {
    }

    /**
     * 获取单例
     */
    public static KeepAliveManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final KeepAliveManager INSTANCE = new KeepAliveManager();
    }

    /**
     * 设置存活回调
     */
    public void setKeepAliveCallback(Action1<Void> callback) {
        this.keepAliveCallback = callback;
    }

    /**
     * 设置存活轮询周期间隔,单位(秒)
     */
    public void setKeepAliveInterval(long keepAliveInterval) {
        this.keepAliveInterval = keepAliveInterval;
    }

    /**
     * 开始存活轮询任务
     */
    public void start() {
        Log.e("TAG","keep alive schedule start");
        if (keepAliveInterval == 0) {
            return;
        }
        if (scheduler == null) {
            scheduler = new com.lorrofen.flow.common.timer.HandlerScheduler();
        }
        scheduler.cancel();
        scheduler.schedule(() -> {
            if (keepAliveCallback != null) {
                keepAliveCallback.call(null);
            }
        }, 0, keepAliveInterval, TimeUnit.SECONDS);
    }

}
