/*
 * Wires a LogUploader and an EventUploader, each with its own callback, to a Context, while the
 * rest of the behavior lives in native methods from the library the static block loads; instances
 * come from the public constructor or the static native a().
 */
package com.mobile.auth.gatewayauth.core;

import android.content.Context;

import com.mobile.auth.EventUploader;
import com.mobile.auth.LogUploader;
import com.mobile.auth.gatewayauth.model.ConfigRule;
import com.mobile.auth.gatewayauth.model.UploadRB;
import com.mobile.auth.gatewayauth.sdktools.upload.pns.PnsEventCallback;
import com.mobile.auth.gatewayauth.sdktools.upload.pns.PnsLogCallback;

public class UploadController {

    private volatile static UploadController instance;

    private LogUploader logUploader;

    private Context context;

    private EventUploader eventUploader;

    /**
     * Starts false; no Java code here sets it.
     */
    private boolean enabled = false;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    private UploadController() {
    }

    public UploadController(Context context) {
        this.context = context;
        logUploader = new LogUploader(context, new PnsLogCallback());
        eventUploader = new EventUploader(context, new PnsEventCallback());
        // Only the event uploader gets an explicit log level here; the log uploader keeps whatever
        // its own constructor sets.
        eventUploader.setLogLevel(1);
    }

    public static native UploadController a();

    private native String d(String... segments);

    public native void a(long startTimeMs, long endTimeMs, int id);

    public static native void a(Context context);

    public native void a(ConfigRule config);

    public native void a(UploadRB record);

    public native void a(String level, int categoryId);

    public native void a(boolean enabled);

    /**
     * With varargs, a call with no paths passes an empty array, not null.
     */
    public native void a(String... paths);

    public native void b();

    public native void b(boolean enabled);

    public native void b(String... paths);

    public native void c();

    public native void c(String... paths);

    public native void d();

    public native void e();

}
