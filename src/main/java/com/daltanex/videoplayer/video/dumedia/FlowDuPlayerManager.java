/*
 * Adapts FlowDuMediaPlayer to BasePlayerManager. initVideoPlayer builds a fresh media player from
 * the FlowVideoModel carried by a message, and each control or query method forwards to it, doing
 * nothing or returning a fixed value when none exists. The release flag and the surfaces track
 * teardown. Static helpers install the Cyber SDK with a bounded retry, prefetch URLs and check the
 * SDK cache, and getNetSpeed derives a download rate from TrafficStats samples kept between calls.
 */
package com.daltanex.videoplayer.video.dumedia;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.baidu.cyberplayer.sdk.CyberPlayerManager;
import com.lorrofen.flow.common.ContextHolder;
import com.daltanex.videoplayer.listener.ICacheManager;
import com.daltanex.videoplayer.model.FlowExoModel;
import com.daltanex.videoplayer.model.FlowVideoModel;
import com.daltanex.videoplayer.service.FlowRemotePlayerService;
import com.daltanex.videoplayer.utils.Debuger;
import com.daltanex.videoplayer.video.base.BasePlayerManager;
import com.daltanex.videoplayer.video.base.RenraRaPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 百度播放器的管理器
 */

public class FlowDuPlayerManager extends BasePlayerManager {
    private static final String TAG = "FlowPlayerManager";
    private FlowDuMediaPlayer mediaPlayer;
    private Surface surface;
    /**
     * False after initVideoPlayer and true after release; only isRelease reads it.
     */
    private boolean release;
    /**
     * Given to the player when showDisPlay receives no surface; release frees it and clears the
     * field.
     */
    private Surface dummySurface;
    /**
     * The previous sample for getNetSpeed: a time in milliseconds and a total of received
     * kilobytes.
     */
    private long lastTimeStamp = 0;
    private long lastTotalRxBytes = 0;
    private Context context;
    public static final int CYBER_TYPE = 17;
    public static final String CYBER_CUID_NULL = "null";
    private static final int MAX_RETRY_TIMES = 3;
    /**
     * Static, so all managers and all install attempts share one retry count.
     */
    private static int mRetryTimes = 0;

    @Override
    public RenraRaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public void initVideoPlayer(Context context, Message msg, ICacheManager cacheManager) {
        // The application context is kept for getNetSpeed, while the media player receives the
        // context as passed.
        this.context = context.getApplicationContext();
        mediaPlayer = new FlowDuMediaPlayer(context);
        Debuger.printfLog(TAG, "initVideoPlayer: 开始播放" + release);
        release = false;
        // msg.obj must be a FlowVideoModel; the cast sits outside the try, so any other type
        // throws from here.
        FlowVideoModel videoModel = (FlowVideoModel) msg.obj;
        try {
            mediaPlayer.setLooping(videoModel.isLooping());
            mediaPlayer.setDataSource(videoModel.getUrl());
            if (msg.obj instanceof FlowExoModel) {
                // Only a positive speed other than 1 is applied: 1.5 passes, while 1, 0 and -2 are
                // skipped.
                if (((FlowExoModel) msg.obj).getSpeed() != 1 && ((FlowExoModel) msg.obj).getSpeed() > 0) {
                    mediaPlayer.setSpeed(((FlowExoModel) msg.obj).getSpeed());
                }
            }
        } catch (Exception e) {
            // Setup failures are printed and swallowed, so initVideoPlayer returns normally and
            // release stays false.
            e.printStackTrace();
        }
    }

    public static void loadCyberLibIfNeed(String cuid) {
        Context context = ContextHolder.getContext();
        // Without an application context the SDK is not installed and nothing is reported.
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(cuid)) {
            // An empty or null cuid is replaced by the literal string "null".
            cuid = CYBER_CUID_NULL;
        }
        final String cuidStr = cuid;
        File cacheDir = context.getCacheDir();
        // Falls back to the system download cache directory when the app cache directory is null.
        String cacheDirPath = cacheDir != null ? cacheDir.getAbsolutePath() : Environment.getDownloadCacheDirectory().getAbsolutePath();
        Map<String, String> options = new HashMap<>();
        options.put("crashpad_install_type", "2");
        options.put("cache-path", cacheDirPath);

        CyberPlayerManager.install(context, cuid,
                null,
                CYBER_TYPE,
                FlowRemotePlayerService.class,
                options,
                new CyberPlayerManager.InstallListener() {
                    // The counter is a static field of the manager, so the MAX_RETRY_TIMES limit
                    // builds up across retries even though every retry makes a new listener.

                    @Override
                    public void onInstallProgress(int installType, int i) {
                        Debuger.printfLog(TAG, "onInstallProgress installType=" + installType + "  i=" + i);
                    }

                    @Override
                    public void onInstallError(int installType, int i, String s) {
                        Debuger.printfLog(TAG, "onInstallProgress installType=" + installType + "  i=" + i + " mRetryTimes=" + mRetryTimes);
                        // Trace: errors at counts 0, 1 and 2 raise the count to 1, 2 and 3 and
                        // retry; the next error finds 3, resets it to 0 and stops, so one call
                        // chain makes at most four install attempts.
                        if (mRetryTimes < MAX_RETRY_TIMES) {
                            mRetryTimes++;
                            loadCyberLibIfNeed(cuidStr); //递归，直到重试次数超过最大值
                        } else {
                            mRetryTimes = 0;
                        }
                    }

                    @Override
                    public void onInstallSuccess(int installType, String s) {
                        mRetryTimes = 0; //安装成功，重置控制变量
                        Debuger.printfLog(TAG, "onInstallSuccess installType=" + installType + "  s=" + s);
                    }
                });
    }

    @Override
    public void showDisPlay(Message msg) {
        if (mediaPlayer != null) {
            // A null message object switches the player to dummySurface; a real surface is also
            // kept in surface so releaseSurface can free it.
            if (msg.obj == null) {
                mediaPlayer.setSurface(dummySurface);
            } else {
                surface = (Surface) msg.obj;
                mediaPlayer.setSurface(surface);
            }
        }
    }

    @Override
    public void releaseSurface() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public void release() {
        // The surface is detached before the player is released. mediaPlayer is not cleared, so
        // later calls still reach the released FlowDuMediaPlayer, whose methods check for a
        // missing internal player.
        if (mediaPlayer != null) {
            Debuger.printfLog(TAG, "release: " + release);
            release = true;
            mediaPlayer.setSurface(null);
            mediaPlayer.release();
        }

        if (dummySurface != null) {
            dummySurface.release();
            dummySurface = null;
        }
    }

    @Override
    public int getBufferedPercentage() {
        // Buffered percentage is not tracked, and -1 is always returned.
        return -1;
    }

    /**
     * Has no effect here; setSpeed is the only path that passes a speed to the player.
     */
    @Override
    public void setSpeedPlaying(float speed, boolean soundTouch) {
    }

    @Override
    public void start() {
        Debuger.printfLog(TAG, "start: 开始 :" + mediaPlayer);
        if (mediaPlayer != null) {
            Debuger.printfLog(TAG, "start: 开始");
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            Debuger.printfLog(TAG, "pause: 暂停");
            mediaPlayer.pause();
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer != null ? mediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer != null ? mediaPlayer.getVideoHeight() : 0;
    }

    @Override
    public void setVolume(float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume);
        }
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) {
            Debuger.printfLog(TAG, "seekTo: 续播");
            mediaPlayer.seekTo(time);
        }
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (mediaPlayer != null) {
            mediaPlayer.setRepeatMode(repeatMode);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (mediaPlayer != null) {
            mediaPlayer.setSpeed(speed);
        }
    }

    @Override
    public float getSpeed() {
        return mediaPlayer != null ? mediaPlayer.getSpeed() : 1;
    }

    @Override
    public long getNetSpeed() {
        long speed = 0;
        if (context != null) {
            //获得当前应用程序的 UID
            int uid = context.getApplicationInfo().uid;
            long total = 0;
            // The per-UID query only tests for support; when it is supported, the rate uses the
            // device-wide received total, converted to KB.
            if (android.net.TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED) {
                total = 0;
            } else {
                total = TrafficStats.getTotalRxBytes() / 1024;//转为KB
            }
            long timeStamp = System.currentTimeMillis();
            // Example: 10000 KB at the last call and 10500 KB now, 2000 ms later, gives (500 *
            // 1000) / 2000 = 250 KB/s. On the first call lastTimeStamp is 0, so the elapsed time
            // spans the whole epoch and the result is near 0.
            speed = timeStamp - lastTimeStamp;
            // Two calls in the same millisecond return 0 and keep the old sample.
            if (speed != 0) {
                speed = (total - lastTotalRxBytes) * 1000 / speed;
                lastTimeStamp = timeStamp;
                lastTotalRxBytes = total;
            }
        }
        return speed;
    }

    @Override
    public int getVideoSarNum() {
        return mediaPlayer != null ? mediaPlayer.getVideoSarNum() : 1;
    }

    @Override
    public int getVideoSarDen() {
        return mediaPlayer != null ? mediaPlayer.getVideoSarDen() : 1;
    }

    @Override
    public void setNeedMute(boolean needMute) {
        if (mediaPlayer != null) {
            if (needMute) {
                // Muting sets the volume to 0 and unmuting sets it to 1, so an earlier volume is
                // not restored.
                mediaPlayer.setVolume(0);
            } else {
                mediaPlayer.setVolume(1);
            }
        }
    }

    @Override
    public boolean isRelease() {
        return release;
    }


    /**
     * 预加载
     */
    public static void prefetch(String uri) {
        // Empty or null URLs are skipped, and a URL already in the SDK cache is not fetched again.
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        if (CyberPlayerManager.hasCacheFile(uri) == false) {
            Debuger.printfLog(TAG, "prefetch_url:" + uri);
            CyberPlayerManager.prefetch(uri, null, null, 600 * 1024, null);
        }
    }

    /**
     * Passes straight through to the SDK's cache check.
     */
    public static boolean hasCacheFile(String path) {
        return CyberPlayerManager.hasCacheFile(path);
    }
}
