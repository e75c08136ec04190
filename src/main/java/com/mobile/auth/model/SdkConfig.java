/*
 * Serializable holder of three SDK settings: an enabled flag, a maximum size and a retry limit.
 * Values reach it through the nested SdkConfigBuilder, whose build path copies the builder's
 * fields through the private constructor. Reading the values and setting them on the builder are
 * native.
 */
package com.mobile.auth.model;

import java.io.Serializable;

/**
 * config for sdk
 */
public class SdkConfig implements Serializable {
    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    private boolean enabled;

    private int maxSize;

    private int maxRetry;

    /**
     * Leaves enabled false and both counts 0, the Java field defaults.
     */
    public SdkConfig() {
    }

    /**
     * Copies primitive values, so changing the builder afterwards does not change this instance.
     */
    private SdkConfig(SdkConfigBuilder builder) {
        this.enabled = builder.enabled;
        this.maxSize = builder.maxSize;
        this.maxRetry = builder.maxRetry;
    }

    public static native SdkConfigBuilder a();

    public native boolean b();

    public native int c();

    public native int d();

    /**
     * The private constructor means builders can be created only by code inside SdkConfig.
     */
    public static final class SdkConfigBuilder {

        private boolean enabled;
        private int maxSize;
        private int maxRetry;

        static {
            System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
        }

        private SdkConfigBuilder() {
        }

        public native SdkConfig a();

        public native SdkConfigBuilder a(boolean z);

        public native SdkConfigBuilder a(int i);

        public native SdkConfigBuilder b(int i);
    }
}
