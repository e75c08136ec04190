/*
 * Holds the application context and a Handler made in init; new Handler() binds to the calling
 * thread's Looper and throws if that thread has none.
 */
package com.lorrofen.flow.filterutils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

public class ApplicationHolder {

    static Context context;

    public static void init(Application ctx) {
        context = ctx;
        ApplicationHolder.handler = new Handler();
    }

    static Handler handler = null;
}
