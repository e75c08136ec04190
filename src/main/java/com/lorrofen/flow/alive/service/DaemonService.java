package com.lorrofen.flow.alive.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.lorrofen.flow.alive.keepalive.KeepAliveManager;
import com.lorrofen.flow.alive.keepalive.SilentAudioPlayer;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ServiceUtils;

public class DaemonService extends Service {

    private SilentAudioPlayer silentPlayer;

    public DaemonService() {
    }

    /**
     * 启动守护服务，已在运行时不重复启动
     */
    public static void start(Context context, String from) {

        if (ServiceUtils.isServiceRunning(context, DaemonService.class.getName())) {
            Log.e("TAG","DaemonService is Running");
        }else
            try {
                Intent intent = new Intent(context, DaemonService.class);
                intent.putExtra("ARGUMENT_INTENT_SOURCE", from);
                context.startService(intent);
                KeepAliveManager.getInstance().start();
                Log.e("TAG", from);
            } catch (Throwable e) {
            }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        silentPlayer = new SilentAudioPlayer();
        silentPlayer.start();
        ResourceUtils.setContext(this);
        registerScreenReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("TAG", "daemonService onStartCommand");
        keepForeground();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DaemonService.start(this, "DaemonService onDestroy");
    }

    /**
     * 锁屏相关广播
     */
    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String intentAction = intent.getAction();
                if (!TextUtils.isEmpty(intentAction)) {
                    if (silentPlayer == null){
                        return;
                    }
                    if (intentAction.equals(Intent.ACTION_SCREEN_ON)) {
                        DaemonService.start(context, "ScreenOnOffReceiver");
                        silentPlayer.start();
                    }
                    if (intentAction.equals(Intent.ACTION_SCREEN_OFF)) {
                        silentPlayer.stop();
                    }
                }
            }
        }, filter);
    }

    private void keepForeground() {
        if (Build.VERSION.SDK_INT > 19 && Build.VERSION.SDK_INT < 25) {
            startService(new Intent(this,ServiceBG.class));
            startForeground(1000001, new Notification());
        }
    }
}
