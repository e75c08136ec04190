package com.lorrofen.flow.alive.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by DaemonService: takes the foreground with the same notification id, then drops it and
 * stops, so DaemonService stays in the foreground without a visible notification.
 */
public class ServiceBG extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(1000001, new Notification());
        stopForeground(true);
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
