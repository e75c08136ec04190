/*
 * Turns one still bitmap into either an on-screen preview timed by background music, or an encoded
 * media file with a decoded audio track mixed in. Preview uses startPreview: a
 * BitmapInputRenderThread draws to a screen target, and a MediaPlayer driven by MusicPlayHandler
 * messages on its own HandlerThread sets each frame's timestamp. Export uses genMediaFile: a
 * MediaEncoderWrapper takes frames on its input surface and audio packets from an AudioDecoder,
 * and afterOnDrawFrame requests each next frame. The isPreviewing flag picks between the two paths
 * inside the render callbacks. Configuration setters and initPlayer must run before the matching
 * start call.
 */
package com.valrorel.effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaCodec;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.core.glcore.config.PacketData;
import com.core.glcore.config.Size;
import com.core.glcore.cv.MMCVInfo;
import com.valrorel.effect.mediautils.AudioDecoder;
import com.valrorel.effect.mediautils.BaseRenderThread;
import com.valrorel.effect.mediautils.BitmapInputRenderThread;
import com.valrorel.effect.mediautils.MediaEncoderWrapper;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.LinkedList;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Acts as the render thread's per-frame listener, the encoder's audio-progress listener and the
 * encoder's source of video frame timestamps.
 */
public class ImageMediaUtils
        implements BaseRenderThread.OnRenderListener, MediaEncoderWrapper.OnAudioFrameEncodedListener,
                   MediaEncoderWrapper.OnFeedingTimestampFromOutter {


    /**
     * Called from stopMusicPlay at most once per startPreview, because the stored callback is
     * cleared after it fires.
     */
    public static interface MusicPlayFinishedCallback {
        public void onFinished();
    }

    /**
     * The value passed is the smaller of video and audio progress times 100, and finished becomes
     * true once that smaller value reaches 1.0.
     */
    public static interface OnProcessProgressListener {
        // progress : [0.0,100.0]
        public void onProgress(float progress, boolean finished);
    }

    /**
     * The only code sent from here is MSG_CREATE_ENCODER_ERROR, when the encoder fails to start.
     */
    public static interface OnMediaErrorListener {
        public void onError(int code, String message);
    }

    private final String TAG = "ImageMediaUtils";
    private BitmapInputRenderThread bitmapInputRenderThread;

    /**
     * Export pts in microseconds, added in beforeOnDrawFrame and taken off in FIFO order by
     * getCurVideoFramePts. Each genMediaFile clears it, and so does a cancel while an encoder
     * exists. lastVideoPts holds the last value handed out, and 0 means none yet.
     */
    LinkedList<Long> ptsQueue = new LinkedList<>();
    long             lastVideoPts = 0;

    /**
     * Runs every MediaPlayer operation on the looper it is given, so the public methods only post
     * a command and return. Commands run one at a time in the order sent.
     */
    private static class MusicPlayHandler extends Handler {

        public static final int CMD_INIT = 0;

        public static final int CMD_START = 1;

        public static final int CMD_SEEK = 2;

        public static final int CMD_STOP = 3;

        public MusicPlayHandler(Looper looper) {
            super(looper);
        }

        // musicPlay
        private WeakReference<MediaPlayer> playerWeakReference;

        private String mMusicPath;

        public void setMusicPath(String musicPath) {
            mMusicPath = musicPath;
        }

        private MediaPlayer getPlayer() {
            if (playerWeakReference != null) {
                return playerWeakReference.get();
            } else {
                return null;
            }
        }

        public void setPlayer(MediaPlayer player) {
            playerWeakReference = new WeakReference<MediaPlayer>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            // Message codes not listed here are ignored.
            switch (msg.what) {
                case CMD_INIT:
                    handleInitPlayer();
                    break;
                case CMD_START:
                    handleStartPlay(msg);
                    break;
                case CMD_SEEK:
                    handleSeek(msg);
                    break;
                case CMD_STOP:
                    handleStopPlay();
                    break;

            }
        }

        /**
         * Does nothing while already playing. It seeks to the millisecond offset boxed in msg.obj
         * and starts. On failure it re-prepares and retries once, and a second failure is
         * swallowed.
         */
        private void handleStartPlay(Message msg) {
            MediaPlayer player = getPlayer();
            if (player != null && !player.isPlaying()) {
                try {
                    player.seekTo((int) msg.obj);
                    player.start();
                } catch (Exception e) {
                    // retry;
                    handleInitPlayer();
                    try {
                        player.seekTo((int) msg.obj);
                        player.start();
                    } catch (Exception e1) {
                    }

                }
            }
        }

        /**
         * Resets, sets the data source and prepares synchronously on the handler thread. Any
         * exception, including one from a null player, is swallowed and leaves the player
         * unprepared.
         */
        private void handleInitPlayer() {
            MediaPlayer player = getPlayer();
            try {
                player.reset();
                player.setDataSource(mMusicPath);
                player.prepare();
            } catch (Exception e) {
            }
        }

        /**
         * Acts only while playing. Preparing again right after reset leaves the player ready, so a
         * later CMD_START can seek and start without another CMD_INIT.
         */
        private void handleStopPlay() {
            MediaPlayer player = getPlayer();
            if (player != null && player.isPlaying()) {
                player.reset();
                // reinit;
                try {
                    player.setDataSource(mMusicPath);
                    player.prepare();
                } catch (Exception e) {
                    // retry once
                    try {
                        player.reset();
                        player.setDataSource(mMusicPath);
                        player.prepare();
                    } catch (Exception e1) {

                    }
                }
            }
        }

        /**
         * Pauses first so the seek happens on a stopped player, then resumes from the new
         * position. On failure it resets, re-prepares and retries once.
         */
        private void handleSeek(Message msg) {
            MediaPlayer player = getPlayer();
            if (player == null) return;
            try {
                if (player.isPlaying()) {
                    player.pause();
                }
                player.seekTo((int) msg.obj);
                player.start();
            } catch (Exception e) {
                // retry;
                player.reset();
                handleInitPlayer();
                try {
                    player.seekTo((int) msg.obj);
                    player.start();
                } catch (Exception e1) {
                }

            }


        }

        /**
         * The offset is boxed into msg.obj as an Integer, and the handlers unbox it with an int
         * cast.
         */
        public void startPlayingMusic(int offset) {
            Message m = obtainMessage(CMD_START);
            m.obj = offset;
            sendMessage(m);
        }

        public void initPlayer() {
            sendMessage(obtainMessage(CMD_INIT));
        }

        public void stopMusicPlay() {
            sendMessage(obtainMessage(CMD_STOP));
        }

        public void startSeek(int seekpos) {
            Message m = obtainMessage(CMD_SEEK);
            m.obj = seekpos;
            sendMessage(m);
        }
    }

    /**
     * Strong reference to the player that MusicPlayHandler sees only through its weak reference.
     */
    private MediaPlayer       player;
    private HandlerThread     musicPlayThread;
    private MusicPlayHandler  musicPlayHandler;
    private OnMediaErrorListener onMediaErrorListener;

    /**
     * Each setter for offset or duration recomputes playerEndMS = playStartOffset +
     * playDurationMS. For example, offset 2000 with duration 15000 gives 17000.
     */
    private int playStartOffset;           // ms
    private long playDurationMS;         // ms
    private long playerEndMS;         // ms
    private boolean isPreviewing      = false;

    /**
     * 预览画面的输出目标
     */
    protected Object mScreenTexture;

    /**
     * Passed to the encoder as its audio buffer size.
     */
    private int  mAudiobufferSize   = 4096;
    private AudioDecoder mixAudioDecoder;

    // Media Codec Settings
    private Surface             mVideoCodecSurface    = null;
    private MediaEncoderWrapper mMediaEncoder         = null;
    private String              mMediaOutPath         = null;
    private Bitmap              sourceBitmap;

    // Config Settings
    private int       audioSampleRate = 44100;
    private int       audioChannels   = 2;      // 双通道
    private int       audioBitrate    = 128 * 1024;
    private int       videoWidth      = 1080;
    private int       videoHeight     = 1080;
    private int       videoFsp        = 30;
    private int       videoBitrate    = 4 * 1024 * 1024;
    private int       imageWidth      = 1080;
    private int       imageHeight     = 1080;
    private int       renderWidth     = 1080;
    private int       renderHeight    = 1080;
    private String    mixAudioPath    = null;
    private String    mMusicPath;

    private int       mixAudioStartPtsMs = 0;
    private int       mixAudioDurationMs = 0;
    private boolean isPlayerOK;

    /**
     * maxEncodeFrame counts frames rendered in the current export. maxEncodeFrameCnt is the
     * stopping limit, and 300 frames at the default 30 fps is 10 seconds.
     */
    private int maxEncodeFrame    = 0;
    private int maxEncodeFrameCnt = 300;

    private boolean audioFinished = false;
    private boolean videoFinished = false;
    private float   audioProgress = 0.0f;
    private float  videoProgress     = 0.0f;
    /**
     * -1 marks that no audio frame has been encoded yet in this export.
     */
    private float  audioFirstFramePts = -1.0f;

    private BasicFilter renderFilter;


    private OnProcessProgressListener processProgressLstener;

    private MusicPlayFinishedCallback musicPlayFinishedCallback;
    private boolean mLoop = false;

    private static final int MSG_CREATE_ENCODER_ERROR = 1;
    private static final String MSG_CREATE_ENCODER_ERROR_STRING = "Create Encoder Error";

    /**
     * Export is cancelled and preview stopped before the render thread is stopped and released, so
     * neither path keeps using the thread afterward.
     */
    public synchronized void release() {
        cancelGenMediaFile();
        stopPreview();
        if (bitmapInputRenderThread != null) {
            bitmapInputRenderThread.stopRender();
            bitmapInputRenderThread.release();
            bitmapInputRenderThread = null;
        }
    }

    /**
     * 设置源图像
     *
     * @param bitmap
     */
    public void setImageSource(Bitmap bitmap) {
        sourceBitmap = bitmap;
    }


    /**
     * 设置源图像
     *
     * @param filePath
     */
    public void setImageSource(String filePath) {
        // A null path leaves the current bitmap as it is. Whatever decodeFile returns replaces the
        // source.
        if (filePath != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            sourceBitmap = bitmap;
        }
    }

    /**
     * 此函数负责对画面预览展示
     *
     * @param surfaceTexture 预览画面的输出目标
     */
    public synchronized void startPreview(Object surfaceTexture,
                                          MusicPlayFinishedCallback musicPlayFinishedCallback) {
        // A second call while previewing is ignored, including the new callback and surface.
        if (isPreviewing) {
            return;
        }
        this.musicPlayFinishedCallback = musicPlayFinishedCallback;
        mScreenTexture = surfaceTexture;
        if (bitmapInputRenderThread == null) {
            bitmapInputRenderThread = new BitmapInputRenderThread("BitmapRenderThread");
        }
        bitmapInputRenderThread.setSourceBitmap(sourceBitmap);
        bitmapInputRenderThread.addTargetSurface(mScreenTexture);
        bitmapInputRenderThread.setImageRenderSize(new Size(imageWidth, imageHeight));
        bitmapInputRenderThread.setScreenRenderSize(mScreenTexture, new Size(renderWidth, renderHeight));
        bitmapInputRenderThread.addTargetFilter(renderFilter);
        // Rendering starts before the face info and bitmap are pushed, so the first frame reaches
        // an already running thread.
        bitmapInputRenderThread.startRender();
        // 推图像
        bitmapInputRenderThread.setFaceInfo(new MMCVInfo());
        bitmapInputRenderThread.updateBitmap(sourceBitmap);

        bitmapInputRenderThread.setOnRenderListener(this);
        isPreviewing = true;
        // start Player
        startPlayingMusic(playStartOffset);

    }

    public void setMusicPath(String musicPath) {
        mMusicPath = musicPath;
    }

    /**
     * Each object is created only once. Every call still sends CMD_INIT, which resets and prepares
     * again. The path is copied into the handler here, so call setMusicPath first.
     */
    public void initPlayer() {
        if (player == null) {
            player = new MediaPlayer();
        }
        if (musicPlayThread == null) {
            musicPlayThread = new HandlerThread("Music-Play-Thread");
            musicPlayThread.start();
        }
        if (musicPlayHandler == null) {
            musicPlayHandler = new MusicPlayHandler(musicPlayThread.getLooper());
        }
        musicPlayHandler.setPlayer(player);
        musicPlayHandler.setMusicPath(mMusicPath);
        musicPlayHandler.initPlayer();
    }

    private void startPlayingMusic(int offset) {
        if (musicPlayHandler != null) {
            musicPlayHandler.startPlayingMusic(offset);
        }
    }


    /**
     * The callback is cleared after firing so that later stops do not report again.
     */
    private void stopMusicPlay() {
        if (musicPlayHandler != null) {
            musicPlayHandler.stopMusicPlay();
        }
        if (musicPlayFinishedCallback != null) {
            musicPlayFinishedCallback.onFinished();
            musicPlayFinishedCallback = null;
        }
    }

    /**
     * 此函数负责取消预览
     */
    public synchronized void stopPreview() {
        // The render thread reference is dropped here. A later startPreview or genMediaFile builds
        // a new thread.
        if (!isPreviewing) {
            return;
        }
        if (bitmapInputRenderThread != null) {
            bitmapInputRenderThread.removeTarget(mScreenTexture);
            bitmapInputRenderThread.stopRender();
            bitmapInputRenderThread = null;
        }

        mScreenTexture = null;
        isPreviewing = false;
        stopMusicPlay();
    }


    /**
     * Video reaches the encoder through its input surface, and audio is 16-bit PCM. If the encoder
     * starts, its surface is kept as a render target and this object supplies video timestamps. If
     * it fails, the encoder is stopped, dropped and reported through onMediaErrorListener.
     */
    private void createMeidaEncoder() {
        // create mMediaEncoder
        mMediaEncoder = new MediaEncoderWrapper();
        mMediaEncoder.setOutputFilePath(mMediaOutPath);
        mMediaEncoder.setVideoInfo(videoWidth, videoHeight, videoFsp, videoBitrate, 1, 0,
                                   MediaEncoderWrapper.VIDEO_MEDIA_SRC_TYPE_SURFACE);
        mMediaEncoder.setAudioInfo(audioSampleRate, 16, audioChannels, audioBitrate, mAudiobufferSize);
        mMediaEncoder.setAudioFrameEncodedListener(this);
        mMediaEncoder.setEnableConstantQuality();

        boolean result = mMediaEncoder.startEncoding();
        if (!result) {
            mMediaEncoder.stopEncoding();
            mMediaEncoder = null;
            if (onMediaErrorListener != null) {
                onMediaErrorListener.onError(MSG_CREATE_ENCODER_ERROR, MSG_CREATE_ENCODER_ERROR_STRING);
            }
        } else {
            mVideoCodecSurface = mMediaEncoder.getVideoCodecSurface();
            mMediaEncoder.setVideoFeedingTimeStampListener(this);
        }
    }

    /**
     * If a render thread exists, the filter is added to it at once. It is also stored for the next
     * startPreview or genMediaFile.
     */
    public void selectDetectFilter(BasicFilter filter) {
        renderFilter = filter;
        if (bitmapInputRenderThread != null) {
            bitmapInputRenderThread.addTargetFilter(renderFilter);
        }
    }


    /**
     * Reached from both the decoder's finish callback and the render callback. Teardown runs only
     * once both flags are set: detach the encoder surface, stop rendering, stop the encoder,
     * release the decoder, then report 100%.
     */
    private synchronized void checkouIsFinished() {
        if (audioFinished && videoFinished) {
            // stop
            if (bitmapInputRenderThread != null) {
                bitmapInputRenderThread.removeTarget(mVideoCodecSurface);
                bitmapInputRenderThread.stopRender();
            }
            if (mMediaEncoder != null) {
                mMediaEncoder.stopEncoding();
                mMediaEncoder = null;
            }
            if (mixAudioDecoder != null) {
                mixAudioDecoder.release();
                mixAudioDecoder = null;
            }
            updateMediaProcessProgress(1.0f, 1.0f);
        }
    }

    /**
     * Decodes only the window set by setMixAudioInfo. Packets are dropped once the encoder is
     * gone, and empty packets of size 0 are skipped.
     */
    private void createAudioSource() {
        // create AudioDecoder
        mixAudioDecoder = new AudioDecoder();
        mixAudioDecoder.setDecoderDuration(mixAudioStartPtsMs, mixAudioDurationMs);
        mixAudioDecoder.setDataSource(mixAudioPath);
        mixAudioDecoder.setOnFrameAvailableListener(new AudioDecoder.OnDecodeDataAvailable() {
            @Override
            public void onFrameAvailable(ByteBuffer byteBuffer, MediaCodec.BufferInfo info) {
                if (mMediaEncoder != null) {
                    if (info.size > 0) {
                        PacketData data = new PacketData(byteBuffer, info);
                        mMediaEncoder.feedingAudioData(data);
                    }
                }
            }

            @Override
            public void onFinished() {
                audioFinished = true;
                checkouIsFinished();
            }

        });
        mixAudioDecoder.startDecoding();
    }

    /**
     * The encoder is created before the render thread is set up, because the thread needs
     * mVideoCodecSurface as its target.
     */
    public void genMediaFile(String outPath) {
        mMediaOutPath = outPath;
        // Each export counts its frames, pts, progress and finish flags from the start again.
        maxEncodeFrame = 0;
        audioFinished = false;
        videoFinished = false;
        audioProgress = 0.0f;
        videoProgress = 0.0f;
        audioFirstFramePts = -1.0f;
        ptsQueue.clear();
        lastVideoPts = 0;
        createMeidaEncoder();
        createAudioSource();
        if (bitmapInputRenderThread == null) {
            bitmapInputRenderThread = new BitmapInputRenderThread("BitmapRenderThread");
        }
        bitmapInputRenderThread.setSourceBitmap(sourceBitmap);
        bitmapInputRenderThread.addTargetObject(mVideoCodecSurface, 1);
        bitmapInputRenderThread.setImageRenderSize(new Size(imageWidth, imageHeight));
        bitmapInputRenderThread.setScreenRenderSize(mVideoCodecSurface, new Size(videoWidth, videoHeight));
        // With the inner timer off, a new frame is drawn only when afterOnDrawFrame calls
        // renderLastFrame, which makes the frame loop self-driving.
        bitmapInputRenderThread.setDriverByInnerTimer(false);
        bitmapInputRenderThread.addTargetFilter(renderFilter);
        bitmapInputRenderThread.startRender();
        bitmapInputRenderThread.setOnRenderListener(this);
        // The first frame is stamped 0 ms before the bitmap is pushed.
        bitmapInputRenderThread.updateTimestamp(0L);
        bitmapInputRenderThread.setFaceInfo(new MMCVInfo());
        bitmapInputRenderThread.updateBitmap(sourceBitmap);
    }

    /**
     * Detaches and stops the encoder, throws away queued pts and releases the decoder. The render
     * thread itself keeps running.
     */
    public synchronized void cancelGenMediaFile() {
        if (bitmapInputRenderThread != null) {
            bitmapInputRenderThread.removeTarget(mVideoCodecSurface);
        }
        if (mMediaEncoder != null) {
            mMediaEncoder.stopEncoding();
            mMediaEncoder = null;
            ptsQueue.clear();
        }
        if (mixAudioDecoder != null) {
            mixAudioDecoder.release();
            mixAudioDecoder = null;
        }
    }

    public void setMediaAudioInfo(int sampleRate, int channels, int bitrate) {
        audioSampleRate = sampleRate;
        audioChannels = channels;
        audioBitrate = bitrate;
    }

    public void setVideoInfo(int width, int height, int fps, int bitrate) {
        videoWidth = width;
        videoHeight = height;
        videoFsp = fps;
        videoBitrate = bitrate;
    }

    public void setMixAudioInfo(String path, int startPts, int duration) {
        mixAudioPath = path;
        mixAudioStartPtsMs = startPts;
        mixAudioDurationMs = duration;
    }

    /**
     * 按输出媒体时长(毫秒)设置最大编码帧数
     * @param duration
     */
    public void setMaxOutMediaDuration(long duration) {
        // duration / 1000 truncates to whole seconds first. For example, 10500 ms at 30 fps gives
        // 10 * 30 = 300 frames, not 315. This uses the current videoFsp, so call it after
        // setVideoInfo.
        maxEncodeFrameCnt = (int)(duration / 1000 * videoFsp);
    }

    /**
     * 设置最大编码帧数
     * @param count
     */
    public void setMaxOutMediaFrames(int count) {
        maxEncodeFrameCnt = count;
    }

    public void setOnMediaErrorListener(OnMediaErrorListener errorListener) {
        onMediaErrorListener = errorListener;
    }

    public void setProcessProgressLstener(OnProcessProgressListener lstener) {
        processProgressLstener = lstener;
    }

    /**
     * In export, the frame index becomes a microsecond pts. For example, frame 45 at 30 fps gives
     * 45 * 1,000,000 / 30 = 1,500,000. In preview, the frame timestamp is the player position
     * minus the start offset, and play loops or stops within 50 ms of playerEndMS. With
     * playerEndMS 17000, a position of 16960 triggers it.
     */
    @Override
    public void beforeOnDrawFrame() {
        if (!isPreviewing) {
            long curPts = maxEncodeFrame * 1000000L / videoFsp;
            ptsQueue.addLast(curPts);
        }
        if (bitmapInputRenderThread != null && isPreviewing) {
            int curPos = player.getCurrentPosition();
            bitmapInputRenderThread.updateTimestamp(curPos-playStartOffset);
            if ((curPos + 50) > playerEndMS) {
                if (mLoop) {
                    player.seekTo(playStartOffset);
                } else {
                    stopPreview();
                }
            }
        }
    }

    @Override
    public void afterOnDrawFrame() {
        if (!isPreviewing) {
            if (maxEncodeFrame < maxEncodeFrameCnt) {
                bitmapInputRenderThread.updateTimestamp((maxEncodeFrame+1)*1000/videoFsp);
                bitmapInputRenderThread.renderLastFrame();
                videoProgress = maxEncodeFrame*1.0f/maxEncodeFrameCnt;
                updateMediaProcessProgress(videoProgress, audioProgress);
            } else {
                videoFinished = true;
                videoProgress = 1.0f;
                updateMediaProcessProgress(videoProgress, audioProgress);
                checkouIsFinished();
                bitmapInputRenderThread.stopRender();
            }
            maxEncodeFrame++;
        }
    }

    /**
     * For example, video 0.8 and audio 0.5 report 50 with finished false. Completion is reported
     * only after both reach 1.0.
     */
    private void updateMediaProcessProgress(float videoPro, float audioPro) {
        // report the slower of the two tracks
        float finalProgress = videoPro > audioPro ? audioPro : videoPro;

        if (processProgressLstener != null) {
            processProgressLstener.onProgress(finalProgress * 100, finalProgress >= 1.0 ? true : false);
        }
    }

    /**
     * 设置渲染时用的宽高
     * @param width
     * @param height
     */
    public void setRenderSize(int width, int height) {
        renderWidth = width;
        renderHeight = height;
    }


    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    @Override
    public long getCurVideoFramePts() {
        if (ptsQueue.size() > 0) {
            lastVideoPts = ptsQueue.pollFirst();
        } else {
            if (lastVideoPts == 0) {
                // do nothing
            } else {
                lastVideoPts = lastVideoPts + 1000/videoFsp;
            }
        }
        return lastVideoPts;
    }

    @Override
    public void onOneFrameEncoded(long currentAudioPts) {
        // The first call sets the baseline, so the first progress value is 0. With
        // mixAudioDurationMs 10000, a pts 5,000,000 past the first gives 0.5.
        if (audioFirstFramePts < 0) {
            audioFirstFramePts = currentAudioPts;
        }
        // Audio progress is measured from the first encoded audio pts (microseconds) and divided by
        // mixAudioDurationMs in microseconds. When no duration is set, the divisor is 1,000,000
        // instead, which avoids dividing by zero.
        audioProgress = (currentAudioPts - audioFirstFramePts)*1.0f/ (mixAudioDurationMs > 0 ? mixAudioDurationMs * 1000L : 1000000);

        updateMediaProcessProgress(videoProgress,audioProgress);
    }

    /**
     * Forwards to the render thread when one exists, and otherwise does nothing.
     */
    public void stopInnerDrive() {
        if (bitmapInputRenderThread != null) {
            bitmapInputRenderThread.stopInnerDrive();
        }
    }

    public void resumeInnerDrive() {
        if (bitmapInputRenderThread != null) {
            bitmapInputRenderThread.resumeInnerDrive();
        }
    }


    /**
     * Only stores the offset and recomputes the end. It takes effect at the next startPreview.
     */
    public void setPlayStartOffsetMS(int offsetMS) {
        playStartOffset = offsetMS;
        playerEndMS = playStartOffset + playDurationMS;
    }

    /**
     * Same as setPlayStartOffsetMS, but also moves a player that is already set up to the new
     * offset through a CMD_SEEK message.
     */
    public void changePlayStartOffsetMS(int offsetMS) {
        playStartOffset = offsetMS;
        playerEndMS = playStartOffset + playDurationMS;
        if (player != null && musicPlayHandler != null) {
            musicPlayHandler.startSeek(playStartOffset);
        }
    }


    public void setPlayDurationMS(long duration) {
        playDurationMS = duration;
        playerEndMS = playStartOffset + playDurationMS;
    }

    /**
     * When true, reaching playerEndMS in preview seeks back to the start offset instead of calling
     * stopPreview.
     */
    public void setPreviewLoop(boolean loop) {
        mLoop = loop;
    }
}
