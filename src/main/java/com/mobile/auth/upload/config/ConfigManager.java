/*
 * Process-wide holder of the SDK configuration. getInstance lazily creates one ConfigManager using
 * double-checked locking, and the constructor loads the stored SdkConfig through PreferenceUtils.
 * The remaining operations are native and synchronized on the instance.
 */
package com.mobile.auth.upload.config;

import android.content.Context;

import com.mobile.auth.model.SdkConfig;
import com.mobile.auth.util.PreferenceUtils;

/**
 * config manager for sdk config
 */
public class ConfigManager implements ManagerService {

    /**
     * volatile is what lets the double-checked locking in getInstance publish a fully constructed
     * object to other threads.
     */
    private static volatile ConfigManager instance;

    private Context context;

    private SdkConfig config;

    /**
     * Only the first caller's context is kept; later calls ignore their argument and return the
     * existing instance.
     */
    public static ConfigManager getInstance(Context context2) {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager(context2);
                }
            }
        }
        return instance;
    }

    /**
     * Reads the stored config once, at construction. The context is kept exactly as passed, not
     * converted to the application context.
     */
    public ConfigManager(Context context2) {
        this.context = context2;
        this.config = PreferenceUtils.a(this.context);
    }

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    @Override
    public synchronized native boolean a();

    public synchronized native void b();

    public synchronized native void c();

    public synchronized native void a(SdkConfig sdkConfig);
}
