// Stand-in for the Cyber player SDK's remote (out-of-process) player service. No remote player
// kernel exists here, so binding gives no binder; the host app supplies its net handles.
package com.baidu.cyberplayer.sdk.remote;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class RemotePlayerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract long getPCDNNetHandle();

    public abstract long getKernelNetHandle();
}
