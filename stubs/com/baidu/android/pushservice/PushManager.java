// Stand-in for the Baidu push SDK PushManager. No push service runs here, so the app is never bound
// and receives no channel id: getBindType answers 0 (not bound), and startWork starts nothing, so
// no onBind callback ever arrives.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    public static int getBindType(Context context) {
        return 0;
    }

    public static void startWork(Context context, int loginType, String apiKey) {
    }
}
