package com.lorrofen.flow.alive.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 与 DaemonService 使用同一个前台通知 id 启动为前台后立即退出，
 * 让 DaemonService 保持前台而不显示通知
 */
public class ServiceBG extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(1000001, new Notification());
        stopForeground(true);
        stopSelf();
        return START_NOT_STICKY;
    }
}
