/*
 * Listens for network connectivity changes for as long as this service lives: onCreate registers a
 * NetWorkChangeReceiver for the connectivity-change broadcast and onDestroy unregisters it, so the
 * receiver's lifetime matches the service's.
 */
package com.lorrofen.flow.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.lorrofen.flow.receiver.NetWorkChangeReceiver;

/**
 * @Description 网络状态观察的Service
 */
public class NetObserverService extends Service {
    private NetWorkChangeReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();

        final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetWorkChangeReceiver(); //接收网络状态的改变
        registerReceiver(receiver, filter);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
