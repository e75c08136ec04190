/*
 * Static-only helper whose methods are all native, implemented in the library the static block
 * loads. Its four public methods each take one String and may throw IOException; the private ones,
 * taking URLs, parameter maps, byte arrays or nothing, have no Java caller in this class.
 */
package com.mobile.auth.gatewayauth.support;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

public class HttpHelper {

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    private static native String a(URL url, Map<String, String> params) throws IOException;

    private static native String a(Map<String, String> params, String separator) throws IOException;

    private static native Map<String, String> e(String url) throws IOException;

    public static native String a(String base) throws IOException;

    private static native boolean g(String url);

    private static native String a();

    public static native String b(String url) throws IOException;

    /**
     * The only method here that both takes and returns raw bytes.
     */
    private static native byte[] b(byte[] full) throws IOException;

    private static native byte[] f(String rawUrl) throws IOException;

    private static native String b();

    public static native String c(String path) throws IOException;

    private static native byte[] a(String path, String cookie) throws IOException;

    private static native String c();

    private static native String a(Map<String, String> baseParams, String path, String key) throws IOException;

    private static native String d();

    public static native String d(String body) throws IOException;

    private static native String a(byte[] data);
}
