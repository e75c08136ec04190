/*
 * Wraps a player taken from PlayerFactory. Prepare, release and surface release run on a dedicated
 * background HandlerThread, and the player's callbacks are forwarded to a weakly held listener on
 * the thread that called init. init must run before anything is queued, because it creates both
 * handlers, and initContext should come before prepare, because initVideo hands context to the
 * player. prepare queues a message; MediaHandler then builds a fresh player in initVideo,
 * registers this object for every callback and calls prepareAsync. start, pause, seekTo and the
 * getters act directly on the current playerManager from the caller's thread and do nothing while
 * it is null.
 */
package com.daltanex.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.daltanex.videoplayer.listener.RenraRaPlayerListener;
import com.daltanex.videoplayer.model.FlowVideoModel;
import com.daltanex.videoplayer.player.PlayerFactory;
import com.daltanex.videoplayer.video.base.RenraRaPlayer;
import com.daltanex.videoplayer.video.base.IPlayerManager;
import com.daltanex.videoplayer.video.base.QQWVideoViewBridge;

import java.lang.ref.WeakReference;

/**
 * 播放器基类
 */

public abstract class QQWVideoBaseManager implements
        RenraRaPlayer.OnCompletionListener,
        RenraRaPlayer.OnErrorListener,
        RenraRaPlayer.OnInfoListener,
        RenraRaPlayer.OnPreparedListener,
        RenraRaPlayer.OnVideoSizeChangedListener,
        QQWVideoViewBridge {

    private static final String TAG = "QQWVideoBaseManager";
    /**
     * 播放器
     */
    protected IPlayerManager playerManager;

    /**
     * 处理播放的handler
     */
    protected Handler mMediaHandler;

    /**
     * new Handler() binds to the Looper of the thread that calls init, so that thread must have a
     * Looper; all listener callbacks are posted here.
     */
    protected Handler mainThreadHandler;

    /**
     * Zeroed whenever a release message is handled.
     */
    protected int bufferPoint;

    /**
     * Held while no position is set; releaseMediaPlayer restores this value.
     */
    protected int playPosition = -22;

    protected int lastState;

    protected Context context;

    /**
     * Held weakly, so this manager does not keep the listener alive; once it is collected,
     * listener() returns null and callbacks are silently dropped.
     */
    protected WeakReference<RenraRaPlayerListener> listener;

    private int currentVideoWidth;

    private int currentVideoHeight;

    /**
     * Remembered so that a volume set while no player exists is still applied to the next player
     * built in initVideo.
     */
    private float volume;

    protected void init() {
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        mMediaHandler = new MediaHandler(handlerThread.getLooper());
        mainThreadHandler = new Handler();
    }

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 获取播放管理类
     */
    public IPlayerManager getPlayerManager() {
        // Returns whatever PlayerFactory.getPlayManager gives, not the playerManager field;
        // getPlayer returns the active player.
        return PlayerFactory.getPlayManager();
    }

    @Override
    public RenraRaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    @Override
    public void setListener(RenraRaPlayerListener listener) {
        this.listener = (listener == null ? null : new WeakReference<>(listener));
    }

    @Override
    public void prepare(String url, boolean looping) {
        // A null or empty url queues nothing, so no prepare, error or other callback follows.
        if (!TextUtils.isEmpty(url)) {
            Message message = new Message();
            message.what = HANDLER_PREPARE;
            // Carries url and looping to initVideo through msg.obj on the media thread.
            FlowVideoModel videoModel = new FlowVideoModel(url, looping);
            message.obj = videoModel;
            sendMessage(message);
        }

    }

    @Override
    public void releaseMediaPlayer() {
        Message message = new Message();
        message.what = HANDLER_RELEASE;
        sendMessage(message);
        // Reset at once on the caller's thread, while the actual release runs later when the media
        // thread handles the message.
        playPosition = -22;
    }

    @Override
    public void setDisplay(Surface surface) {
        // Handed straight to the current player on the calling thread rather than queued; before
        // the first prepare has been processed, the surface is simply ignored.
        if (playerManager != null) {
            Message message = new Message();
            message.what = HANDLER_SETDISPLAY;
            message.obj = surface;
            playerManager.showDisPlay(message);
        }
    }

    @Override
    public void releaseSurface(Surface surface) {
        Message message = new Message();
        message.what = HANDLER_RELEASE_SURFACE;
        message.obj = surface;
        sendMessage(message);
    }

    @Override
    public void onPrepared(RenraRaPlayer iMediaPlayer) {
        //准备就绪
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener() != null) {
                    listener().onPrepared();
                }
            }
        });
    }

    @Override
    public void onCompletion(RenraRaPlayer iMediaPlayer) {
        //自动播放结束
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener() != null) {
                    listener().onCompletion();
                }
            }
        });
    }

    @Override
    public boolean onError(RenraRaPlayer iMediaPlayer, final int what, final int extra) {
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener() != null) {
                    listener().onError(what, extra);
                }
            }
        });
        return true;
    }

    @Override
    public boolean onInfo(RenraRaPlayer iMediaPlayer, final int what, final int extra) {
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener() != null) {
                    listener().onInfo(what, extra);
                }
            }
        });
        return false;
    }

    @Override
    public void onVideoSizeChanged(final RenraRaPlayer mp, final int width, final int height) {
        // Stored immediately on the callback thread, so the size getters reflect the new size even
        // before the listener is told.
        currentVideoWidth = width;
        currentVideoHeight = height;
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener() != null) {
                    listener().onVideoSizeChanged(mp, width,height);
                }
            }
        });
    }

    @Override
    public int getLastState() {
        return lastState;
    }

    @Override
    public IPlayerManager getPlayer() {
        return playerManager;
    }

    @Override
    public int getBufferedPercentage() {
        return 0;
    }

    @Override
    public void setCurrentVideoHeight(int currentVideoHeight) {

    }

    @Override
    public void setCurrentVideoWidth(int currentVideoWidth) {

    }

    @Override
    public int getCurrentVideoWidth() {
        return currentVideoWidth;
    }

    @Override
    public int getCurrentVideoHeight() {
        return currentVideoHeight;
    }

    @Override
    public void start() {
        if (playerManager != null) {
            playerManager.start();
        }
    }

    @Override
    public void pause() {
        if (playerManager != null) {
            playerManager.pause();
        }
    }

    @Override
    public int getVideoWidth() {
        // Returns 0 while no player exists; the same fallback applies to the height, position and
        // duration getters.
        return playerManager == null ? 0 : playerManager.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return playerManager == null ? 0 : playerManager.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {
        return playerManager != null && playerManager.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (playerManager != null) {
            playerManager.seekTo(time);
        }
    }

    @Override
    public long getCurrentPosition() {
        return playerManager == null ? 0 : playerManager.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return playerManager == null ? 0 : playerManager.getDuration();
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        // The value is stored even when no player exists, so it still takes effect once initVideo
        // creates one.
        if (playerManager != null) {
            playerManager.setVolume(volume);
        }
    }

    private void sendMessage(Message message) {
        mMediaHandler.sendMessage(message);
    }

    /**
     * Acts only when the message carried a surface; the player's releaseSurface takes no argument,
     * so which surface is released is up to the player.
     */
    private void releaseSurface(Message msg) {
        if (msg.obj != null) {
            if (playerManager != null) {
                playerManager.releaseSurface();
            }
        }
    }

    /**
     * Message codes for mMediaHandler. HANDLER_SETDISPLAY is only set on the message passed to
     * showDisPlay and is not handled by the switch below.
     */
    private static final int HANDLER_PREPARE = 0;//准备播放
    private static final int HANDLER_SETDISPLAY = 1;//显示surface变化
    private static final int HANDLER_RELEASE = 2;//释放播放器
    private static final int HANDLER_RELEASE_SURFACE = 3;//释放播放器的surface

    private class MediaHandler extends Handler {

        MediaHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes not listed in the switch are ignored.
            switch (msg.what) {
                case HANDLER_PREPARE: {
                    initVideo(msg);
                    break;
                }
                case HANDLER_RELEASE: {
                    if (playerManager != null) {
                        playerManager.release();
                    }
                    bufferPoint = 0;
                    break;
                }
                case HANDLER_RELEASE_SURFACE: {
                    releaseSurface(msg);
                    break;
                }
            }
        }
    }

    /**
     * 创建播放器并异步准备
     */
    private void initVideo(Message msg) {
        try {
            if (playerManager != null) {
                // Any previous player is released before it is replaced, so preparing twice does
                // not leave the first player alive.
                playerManager.release();
            }
            playerManager = PlayerFactory.getPlayManager();
            // The message with the FlowVideoModel from prepare is passed through, so the player
            // gets its url and looping from msg.obj.
            playerManager.initVideoPlayer(context, msg, null);
            playerManager.setVolume(volume);
            final RenraRaPlayer mediaPlayer = playerManager.getMediaPlayer();
            // This object is registered for all five callbacks before prepareAsync, so none of
            // them can be missed.
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building or preparing is reported as MEDIA_ERROR_UNKNOWN with
            // extra 0, through the same main-thread path as player errors, with no player
            // attached.
            onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public int getPlayPosition() {
        return playPosition;
    }

    @Override
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    @Override
    public boolean isRelease() {
        // Returns false while no player exists, so callers cannot tell a never-prepared manager
        // from one that is still live.
        return playerManager != null && playerManager.isRelease();
    }
}
