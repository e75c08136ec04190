/*
 * Holds a fixed thread pool and a Context. Its three native a methods take a reporter with a tag
 * and MonitorStruct, a reporter with an event name, or a message.
 */
package com.mobile.auth.gatewayauth.support;

import android.content.Context;

import com.mobile.auth.gatewayauth.MonitorReporter;
import com.mobile.auth.gatewayauth.model.MonitorStruct;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MonitorExecutor {
    private volatile static MonitorExecutor instance;

    /**
     * At most five tasks run at once; further submissions wait in the pool's unbounded queue.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(5);

    private Context context;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    /**
     * Private, so outside code gets an instance only through the static native a(Context).
     */
    private MonitorExecutor(Context context) {
        this.context = context;
    }

    public static native MonitorExecutor a(Context context);

    public native void a(MonitorReporter reporter, String eventName);

    public native void a(MonitorReporter reporter, String tag, MonitorStruct struct);

    public native void a(String message);
}
