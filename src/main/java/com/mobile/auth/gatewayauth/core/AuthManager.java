/*
 * Exposes native entry points that take app ids, tokens, times and trace ids and mostly return
 * strings; their code is in the shared library that the static block loads. The only Java logic is
 * the public constructor, which keeps the Context and fills the static networkInfo string from a
 * NetworkInfoSelector. Instances come from that constructor or from the static native a(). No Java
 * method here reads the private fields.
 */
package com.mobile.auth.gatewayauth.core;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.mobile.auth.gatewayauth.network.NetworkInfoSelector;
import com.mobile.auth.gatewayauth.sdktools.upload.pns.model.UploadLogDTO;
import com.mobile.auth.model.LogRecord;

import java.util.Map;
import java.util.UUID;

public class AuthManager {

    private volatile static AuthManager instance;

    /**
     * Fixed key value; no Java method here reads it.
     */
    private final String sdkKey = "c78623c22e2f6513";

    private String appId;

    private String authToken;

    private Context context;

    private String signature;

    /**
     * Generated once per instance at construction, so every AuthManager, including one built by
     * the private constructor, gets its own random id.
     */
    private String sessionId = UUID.randomUUID().toString();

    /**
     * Static and shared by all instances: each call to the public constructor overwrites it, so it
     * holds the value from the most recently built AuthManager.
     */
    public static String networkInfo;

    static {
        // Runs once at class initialization, before any native method here can be called; if the
        // library cannot be loaded, the class fails to initialize.
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    private AuthManager() {
    }

    public AuthManager(Context context) {
        this.context = context;
        // Builds a new selector on each construction, so every AuthManager reruns the version
        // check and the native lookup.
        networkInfo = new NetworkInfoSelector(this.context).a();
    }

    public static native AuthManager a();

    private native String a(JSONObject json, String nonce, String timestamp, String splitString);

    public static native void a(Context context);

    public native UploadLogDTO a(LogRecord record);

    public native Map<String, Object> a(Context context, String fileName);

    public native String b();

    public native String c();

    public native String a(String input);

    public native String a(String sdkVersion, String appId, boolean isEncoded, String appName, long startTime, long finishTime, long userId, String number, String requestId, String accessToken, String openId, String udid, String traceId, String version, String failFlag);

    public native String a(String sdkVersion, String appId, boolean isEncoded, String appName, long startTime, long finishTime, long userId, String number, String requestId, String accessToken, String openId, String udid, String traceId, String version, String failFlag, String os);

    public native String a(String sdkVersion, String appId, long startTime, long finishTime, long duration, String action, String content);

    /**
     * Unlike the similar a, b and c overloads, this one takes udid before accessToken and a
     * completeTime string where they take traceId, so positional arguments must follow this order.
     */
    public native String d(String sdkVersion, String appId, boolean isEncoded, String appName, long startTime, long finishTime, long userId, String number, String requestId, String udid, String accessToken, String openId, String completeTime, String version, String failFlag, String os);

    public native String b(String sdkVersion, String appId, long startTime, long finishTime, long duration, String action, String level);

    public native String c(String sdkVersion, String appId, boolean isEncoded, String appName, long startTime, long finishTime, long userId, String number, String requestId, String accessToken, String openId, String udid, String traceId, String version, String failFlag, String os);

    public native String a(String sdkVersion, String appId, String packageName, long startTime, long finishTime, long duration, String action, String content);

    public native String a(String sdkVersion, boolean isEncoded, String appName, long startTime, long finishTime, String traceId);

    public native String b(String sdkVersion, String appId, boolean isEncoded, String appName, long startTime, long finishTime, long userId, String number, String requestId, String accessToken, String openId, String udid, String traceId, String version, String failFlag);

    public native String b(String sdkVersion, String appId, boolean isEncoded, String appName, long startTime, long finishTime, long userId, String number, String requestId, String accessToken, String openId, String udid, String traceId, String version, String failFlag, String os);

    public native String a(String sdkVersion, String appId, boolean isEncoded, String appName, boolean by12, boolean by13, boolean by14, boolean by15, long startTime, long finishTime, long duration, String traceId, String failFlag);

    public native String c(String sdkVersion, String traceId, long userId, long startTime, long duration, String result, String error);

    public native Map<String, String> d();

    public native String g();

    /**
     * Synchronized on this instance, so e() and f() never run at the same time on one object; the
     * other natives here take no lock.
     */
    public synchronized native String e();

    public synchronized native String f();

    public native void h();

    public native void i();

    public native void j();

    public native void k();
}
