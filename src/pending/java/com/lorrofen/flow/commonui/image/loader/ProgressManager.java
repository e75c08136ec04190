/*
 * Keeps a process-wide map from normalized download URLs to ProgressListener and supplies the
 * OkHttp client that reports to it. The client's interceptor wraps each response body with the
 * shared forwarder. The forwarder looks up the listener for the URL, sends percentages and removes
 * the listener at completion, so callers register before the download starts.
 */
package com.lorrofen.flow.commonui.image.loader;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.commonui.image.glide.ProgressResponseBody;
import com.lorrofen.flow.commonui.image.listener.ProgressListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Progress manager can listen to image download progress.
 */
public class ProgressManager {

    /**
     * Wrapped with Collections.synchronizedMap so each single get, put, remove or clear is
     * synchronized.
     */
    private static Map<String, ProgressListener> listeners = Collections.synchronizedMap(new HashMap<String, ProgressListener>());

    private static OkHttpClient client;

    static final ProgressResponseBody.ProgressListener progressListener = ProgressForwarder.getInstance();

    /**
     * Built lazily on the first call and then reused, with 10-second connect, read and write
     * timeouts.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).
                    readTimeout(10, TimeUnit.SECONDS).
                    writeTimeout(10, TimeUnit.SECONDS).addNetworkInterceptor(ProgressInterceptor.getInstance()).
                    build();
        }
        return client;
    }

    /**
     * register progress change listener
     */
    public static void registerListener(@NonNull String url, @NonNull ProgressListener listener) {
        if (TextUtils.isEmpty(url) || listener == null) {
            return;
        }

        // A second registration for the same key replaces the earlier listener.
        listeners.put(buildKey(url), listener);
        // init the isComplete flag is false，percentage is 1, bytesRead and totalBytes is 0
        listener.onProgress(false, 1, 0, 0);
    }

    public static void unregisterListener(@NonNull String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        listeners.remove(buildKey(url));
    }

    public static void clearListeners() {
        if (CollectionUtils.isMapNotEmpty(listeners)) {
            listeners.clear();
        }
    }

    @NonNull
    private static String buildKey(@NonNull String url) {
        // Scheme and query are dropped: an https URL for host h and path /a.png with a query
        // string yields the same key as plain http for h and /a.png.
        Uri uri = Uri.parse(url);
        return "http://" + uri.getHost() + uri.getPath();
    }

    @Nullable
    static ProgressListener getListener(String url) {
        if (TextUtils.isEmpty(url) || listeners == null || listeners.size() == 0) {
            return null;
        }
        ProgressListener listener = listeners.get(buildKey(url));
        return listener != null ? listener : null;
    }
}
