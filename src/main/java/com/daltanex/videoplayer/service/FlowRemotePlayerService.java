/*
 * Binds through the parent remote player service unchanged and reports 0 for both network handles
 * it overrides.
 */
package com.daltanex.videoplayer.service;

import android.content.Intent;
import android.os.IBinder;

import com.baidu.cyberplayer.sdk.remote.RemotePlayerService;

/**
 * RemotePlayerService 远程服务
 */
public class FlowRemotePlayerService extends RemotePlayerService {


    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public long getPCDNNetHandle() {
        return 0;
    }

    @Override
    public long getKernelNetHandle() {
        return 0;
    }
}
