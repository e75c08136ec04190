/*
 * Installs CrashHandler for every thread as soon as the app process starts.
 */
package com.lorrofen.flow.emulator.lib;

import android.app.Application;

public class EmulatorCheckApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }

}
