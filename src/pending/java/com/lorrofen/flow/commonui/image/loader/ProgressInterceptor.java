/*
 * Singleton OkHttp interceptor that ProgressManager installs on its client to make response bodies
 * report read progress.
 */
package com.lorrofen.flow.commonui.image.loader;

import java.io.IOException;

import com.lorrofen.flow.commonui.image.glide.ProgressResponseBody;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片下载进度拦截器
 */
final class ProgressInterceptor implements Interceptor {

    private static final ProgressInterceptor INSTANCE = new ProgressInterceptor();

    private ProgressInterceptor() {}

    public static Interceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Replaces the body with a ProgressResponseBody tagged with the full request URL and the
        // shared forwarder; status and headers carry over from the original response.
        return response.newBuilder().body(new ProgressResponseBody(request.url().toString(), ProgressManager.progressListener, response.body())).build();
    }
}
