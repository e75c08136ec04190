/*
 * Turns a stored file name into a URL and delivers it to a ResultListener. getUrl decides which
 * URL: a CDN URL when the app config enables a CDN, otherwise a presigned or public URL from
 * OssClientCache's client. When there is no client, or getting one fails, it builds a direct
 * bucket or file-server URL instead. The three public lookups answer on the calling thread when
 * the CDN is on or a client can be obtained there. Otherwise they compute getUrl on a background
 * thread through ThreadUtils and pass its result on.
 */
package com.lorrofen.flow.oss;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.cdn.UseCDNType;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;
import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.listener.SimpleCallback;
import com.lorrofen.flow.upload.FileUploadHelper;

import java.io.File;

public class OssManager {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static OSSAsyncTask urlTask;

    /**
     * 获取图片私有下载路径
     */
    public static void getPrivateUrl(@NonNull final OssFileServerType ossFileServerType,
                                     final String fileName, final ResultListener iOssCallback) {
        // An empty or null name returns without ever calling the listener.
        if (TextUtils.isEmpty(fileName)) return;
        if (tryCdnUrl(ossFileServerType, fileName, iOssCallback)) return;

        try {
            // May build a client, which fetches a token on the calling thread; on success, getUrl
            // then reuses the now-cached client.
            TimedOssClient client = OssClientCache.getClient(ossFileServerType);
            if (client != null) {
                iOssCallback.onResult(getUrl(false, ossFileServerType, fileName));
                return;
            }
        } catch (ClientException e) {
            e.printStackTrace();
        }

        long startTimestamp = System.currentTimeMillis();

        // Reached when getClient threw or returned null. getUrl then tries the client again on a
        // worker and falls back to a direct URL on a ClientException.
        ThreadUtils.runCallable(
                () -> getUrl(false, ossFileServerType, fileName),
                url -> {
                    Log.e("aliyun", "私有 ：" + (System.currentTimeMillis() - startTimestamp));
                    iOssCallback.onResult(url);
                });
    }

    public static void fetchPrivateUrlWithRetry(@NonNull final OssFileServerType ossFileServerType,
                                                final String fileName, final ResultListener iOssCallback) {
        if (TextUtils.isEmpty(fileName)) return;
        if (tryCdnUrl(ossFileServerType, fileName, iOssCallback)) return;

        try {
            TimedOssClient client = OssClientCache.getClient(ossFileServerType);
            if (client != null) {
                iOssCallback.onResult(getUrl(false, ossFileServerType, fileName));
                return;
            }
        } catch (ClientException e) {
            e.printStackTrace();
        }

        long startTimestamp = System.currentTimeMillis();

        // Same as getPrivateUrl, except that a background failure reaches the listener as an empty
        // string instead of being dropped.
        ThreadUtils.runCallableWithError(
                () -> getUrl(false, ossFileServerType, fileName),
                url -> {
                    Log.e("aliyun", "私有 ：" + (System.currentTimeMillis() - startTimestamp));
                    iOssCallback.onResult(url);
                },
                error -> iOssCallback.onResult(""));
    }

    /**
     * 获取图片公有下载路径
     */
    public static void getPublicUrl(final @NonNull OssFileServerType ossFileServerType,
                                    final String fileName, final ResultListener iOssCallback) {
        if (TextUtils.isEmpty(fileName)) return;
        if (tryCdnUrl(ossFileServerType, fileName, iOssCallback)) return;
        try {
            TimedOssClient client = OssClientCache.getClient(ossFileServerType);
            if (client != null) {
                // Public path: presignPublicObjectURL builds an unsigned address from the bucket
                // and key.
                iOssCallback.onResult(getUrl(true, ossFileServerType, fileName));
                return;
            }
        } catch (ClientException e) {
            e.printStackTrace();
        }
        long startTimestamp = System.currentTimeMillis();
        ThreadUtils.runCallable(
                () -> getUrl(true, ossFileServerType, fileName),
                url -> {
                    Log.e("aliyun", "公有 ：" + (System.currentTimeMillis() - startTimestamp));
                    iOssCallback.onResult(url);
                });
    }

    private static boolean tryCdnUrl(OssFileServerType ossFileServerType, String fileName, ResultListener iOssCallback) {
        if (isCdnEnabled()) {
            // With the CDN on, getUrl returns the CDN URL without touching OSS, so the listener is
            // called synchronously, and private and public lookups give the same URL.
            iOssCallback.onResult(getUrl(false, ossFileServerType, fileName));
            return true;
        }
        return false;
    }

    public static void download(final @NonNull OssFileServerType ossFileServerType,
                                final String fileName, final String filePath, final SimpleCallback simpleCallback) {
        FileUploadHelper.upload(ossFileServerType, fileName, simpleCallback);
    }

    public static void cancelTask() {
        if (urlTask != null) {
            urlTask.cancel();
            urlTask = null;
        }
    }

    /**
     * Cache deletion is scheduled 500 ms after the cancel, and only when a task was pending.
     */
    public static void cancelTaskAndClearCache() {
        if (urlTask != null) {
            urlTask.cancel();
            urlTask = null;
            ThreadUtils2.postDelayed(() -> FileUtils2.deleteFile(new File(PathConfig.mediaCachePath)), 500);
        }
    }

    /**
     * The bucket's host on its endpoint, or the file server of the settings when one is set.
     */
    static String buildDirectUrl(OssFileServerType ossFileServerType, String fileName) {
        String fileServer = FlowApplication.getSettingPageDataProvider().getCurrentFileServerUrl();
        return (TextUtils.isEmpty(fileServer) ? "http://" + ossFileServerType.getBucketName() + "." + Uri.parse(ossFileServerType.getEndPoint()).getHost() : fileServer)
                + "/" + fileName + "?";

    }

    private static boolean isCdnEnabled() {
        AppConfigResponse.AppConfig appConfigData = FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig();
        // Either the QN_CDN type or the enableCdn flag turns the CDN on. The config is read on
        // each call, so a change applies to the next lookup.
        return UseCDNType.get(appConfigData.getUseCDNType()) == UseCDNType.QN_CDN || appConfigData.isEnableCdn();
    }

    public static String getUrl(boolean isPublic, @NonNull OssFileServerType ossFileServerType, String key) {
        // The CDN check comes first, so isPublic has no effect while a CDN is enabled.
        if (isCdnEnabled()) {
            return CdnUrlBuilder.build(FlowCDNFileType.convert(ossFileServerType), key,
                    FlowCDNFileStyle.convert(ossFileServerType), true);
        }

        try {
            TimedOssClient client;

            client = OssClientCache.getClient(ossFileServerType);

            if (client == null) {
                return buildDirectUrl(ossFileServerType, key);
            }

            // Private URLs expire at the expiration stored on the client from its token, not at a
            // fixed offset from now.
            return !isPublic ? client.presignConstrainedObjectURL(
                    buildPresignedRequest(ossFileServerType, key, client.getExpiration()))
                    : client.presignPublicObjectURL
                    (ossFileServerType.getBucketName(), key);
        } catch (ClientException e) {
            e.printStackTrace();
            return buildDirectUrl(ossFileServerType, key);
        }
    }

    private static GeneratePresignedUrlRequest buildPresignedRequest(@NonNull OssFileServerType ossFileServerType, String key, long expiration) {
        GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(ossFileServerType.getBucketName(), key);
        generatePresignedUrlRequest.setExpiration(expiration);
        // Image processing is requested only when the type defines an image style.
        if (!TextUtils.isEmpty(ossFileServerType.getImageStyle())) {
            generatePresignedUrlRequest.setProcess(ossFileServerType.getImageStyle());
        }
        return generatePresignedUrlRequest;
    }
}
