// Stand-in for the Cyber player SDK's manager: kernel install, prefetch cache and the player
// listener types. The player kernel is downloaded and installed by the SDK, which is absent here:
// install only records the request and never reports success (nor an error, which the caller
// retries at once), nothing is prefetched, and no url has a cache file.
package com.baidu.cyberplayer.sdk;

import android.content.Context;

import java.util.Map;

public class CyberPlayerManager {

    private static boolean installRequested;

    public interface InstallListener {

        void onInstallProgress(int installType, int progress);

        void onInstallError(int installType, int errorType, String detail);

        void onInstallSuccess(int installType, String version);
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height, int sarNum, int sarDen);
    }

    public interface OnErrorListener {
        boolean onError(int what, int extra, Object obj);
    }

    public interface OnInfoListener {
        boolean onInfo(int what, int extra, Object obj);
    }

    public static void install(Context context, String cuid, String clientId, int installType,
                               Class<?> remoteServiceClass, Map<String, String> options, InstallListener listener) {
        installRequested = true;
    }

    public static boolean hasCacheFile(String url) {
        return false;
    }

    public static void prefetch(String url, String userAgent, String referer, int prefetchSize, Object listener) {
    }
}
