// Stand-in for the searchbox runtime holder of the application context. The host sets it with init;
// until then getAppContext gives null.
package com.baidu.searchbox.common.runtime;

import android.content.Context;

public class AppRuntime {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
