package com.valrorel.effect.recorder;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.view.SurfaceHolder;

import com.core.glcore.config.MRConfig;
import com.core.glcore.config.MRCoreParameters;
import com.core.glcore.config.PacketData;
import com.core.glcore.gl.EGL14Wrapper;
import com.core.glcore.util.Log4Cam;
import com.valrorel.effect.config.MRecorderActions;
import com.valrorel.effect.mediautils.AudioMixerProcessor;
import com.valrorel.effect.mediautils.AudioPitchShiftProcessor;
import com.valrorel.effect.mediautils.AudioPlayer;
import com.valrorel.effect.mediautils.AudioProcessor;
import com.valrorel.effect.mediautils.AudioScaleProcessor;
import com.valrorel.effect.mediautils.AudioVolumeControl;
import com.valrorel.effect.mediautils.FilterRenderSink;
import com.valrorel.effect.mediautils.IndependentSurfaceTexture;
import com.valrorel.effect.mediautils.MediaDecoderWrapper;
import com.valrorel.effect.mediautils.MediaEncoderWrapper;
import com.valrorel.effect.mediautils.MediaRenderSink;
import com.valrorel.effect.mediautils.MediaSink;
import com.valrorel.effect.mediautils.MediaSource;
import com.valrorel.effect.mediautils.MediaSourceConfig;
import com.valrorel.effect.mediautils.MediaSourceManager;
import com.valrorel.effect.mediautils.SharedEglContex;
import com.valrorel.effect.mediautils.SpeedControlProcesser;
import com.valrorel.effect.mediautils.cmds.AudioBackground;
import com.valrorel.effect.mediautils.cmds.AudioEffects;
import com.valrorel.effect.mediautils.cmds.EffectModel;
import com.valrorel.effect.mediautils.cmds.TimeRangeScale;
import com.valrorel.effect.mediautils.cmds.VideoCut;
import com.valrorel.effect.mediautils.cmds.VideoEffects;
import com.valrorel.effect.mediautils.cmds.VideoFilter;
import com.valrorel.effect.render.ExternTextureInputRender;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * Acts as three callbacks at once: the audio player reports its playing pts, the sink hands back
 * processed PCM, and the sink announces its first rendered frame.
 */
public class MomoProcess implements AudioPlayer.AudioPlayingPtsCallbackListener, MediaSink.AudioSinkCallback, MediaSink.OnRenderFirstFrameListener {
    private String TAG = "MomoProcess";


    /**
     * A zero size is filled in by the first media source opened in createNewMediaSource;
     * setOutMediaVideoInfo rounds both values down to multiples of 16.
     */
    private int mOutWidth = 0, mOutHeight = 0;
    /**
     * Defaults are 44100 Hz, mono, 16-bit audio, a video bitrate of 3145728 (3 * 1024 * 1024) and
     * an audio bitrate of 0x10000 (65536); a rotation of 0 leaves mrCoreParameters' rotation
     * unchanged in prepare.
     */
    private int mOutSampleRate = 44100, mOutChannels = 1, mOutBits = 16, mOutVideoFps = 20, mOutVideoBitrate = 3145728, mOutVideoRotation = 0, mOutAudioBitrate = 0x10000;
    private boolean mOutVideoUseCQ = true;

    /**
     * Total length of the timeline in the same unit as the pts values (seek multiplies
     * milliseconds by 1000 to reach it); used as the denominator of export progress, so 0
     * suppresses progress reports.
     */
    private long mTotalDuration = 0;


    /**
     * Null means the next private prepare does the full setup; once set, prepare delegates to
     * update instead. release clears it again.
     */
    EffectModel mEffectCofnig;


    ExternTextureInputRender mRender;

    MRCoreParameters mrCoreParameters;

    MediaEncoderWrapper encoder;
    MRConfig mConfig;

    /**
     * Lock held while forwarding an error to mErrorListener from mInternalErrorListener.
     */
    private Object mErrorSync = new Object();
    private boolean mIsLoopbackMode = false;

    private boolean mIsPlaying = false;
    /**
     * mLastPlayingPts holds the furthest absolute pts seen from either stream; it is reported when
     * playback finishes and cleared on loop restart.
     */
    private long mCurPlayingPts = 0, mLastPlayingPts = 0;
    private Object mPlayingObj = new Object();
    /**
     * Offset added to every pts coming from the source manager to turn it into a timeline
     * position. Example: seek(2000) stores 2,000,000, so a frame pts of 500,000 is reported as
     * 2,500,000, which is 2500 ms to the position listener.
     */
    private long mSeekStartPts = 0;

    /**
     * Set only by a successful prepare or update; until then start returns false.
     */
    private boolean mInitFlag = false;

    /**
     * Set by seek(ms, true): onSeekComplete then leaves the audio player paused, and
     * onRenderFirstFrame pauses everything once the first frame after the seek is shown.
     */
    private boolean mSeekWithPause = false;

    @Override
    public void onRenderFirstFrame() {
        // pause runs on a separate thread rather than on the thread that delivered this callback,
        // and the flag is cleared afterwards so that only the first frame after such a seek
        // triggers a pause.
        if (mSeekWithPause) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Log4Cam.e(TAG, "devuser =========== pause video after first frame !!!");
                    pause();
                    mSeekWithPause = false;
                }
            }).start();

        }
    }

    public interface OnPlayingPositionListener {
        /**
         * Receives the timeline position in milliseconds (absolute pts divided by 1000).
         */
        public void onPlaying(long curPlayingPts);
    }

    public interface OnLoopBackAgainListener {
        /**
         * Called each time looped playback restarts from the beginning.
         */
        public void onLoopbackAgain();
    }

    public interface OnPlayingStatusListener {
        /**
         * Called after pause and when playback finishes, if a status listener is set at that time.
         */
        public void onPlayingPaused();
    }

    public interface OnSeekCompleteListener {
        /**
         * Forwarded from the source manager's own seek-complete notification.
         */
        public void onSeekComplete();
    }

    /**
     * All of these listeners are assigned under mSync by the setters below and read by callbacks
     * that may run on other threads.
     */
    private MRecorderActions.OnProcessProgressListener mProcessStatusListener;
    private OnPlayingPositionListener mPlayingPositionListener;
    private OnLoopBackAgainListener mPlayingLoopListener;
    private MRecorderActions.OnProcessErrorListener mErrorListener;
    private OnPlayingStatusListener mPlayingStatusListener;
    private OnSeekCompleteListener mSeekCompleteListener;

    /**
     * The filter most recently passed to addFilters; it is read only there.
     */
    private BasicFilter mFilterGroup;

    /**
     * Given to the encoder, every decoder and the sink, so that all of their errors funnel through
     * one place. Each error goes to whatever mErrorListener is set at that moment; with no
     * listener the error is dropped.
     */
    private MRecorderActions.OnProcessErrorListener mInternalErrorListener = new MRecorderActions.OnProcessErrorListener() {
        @Override
        public void onErrorCallback(int errorCode, int errorSubCode, String errorMsg) {
            synchronized (mErrorSync) {
                if (mErrorListener != null) {
                    mErrorListener.onErrorCallback(errorCode, errorSubCode, errorMsg);
                }
            }
        }
    };

    /**
     * True between a successful start and stop/release; while it is true, start does nothing and
     * stop has something to release.
     */
    private boolean mIsProcessing = false;
    /**
     * Chosen by the public prepare: true plays through AudioPlayer and the screen, false encodes
     * into the output path.
     */
    private boolean mIsPreviewMode = false;

    /**
     * The same AtomicBoolean object is handed to the sink as its render exit flag; release sets it
     * to true.
     */
    private AtomicBoolean mExitFlag = new AtomicBoolean(false);

    /**
     * Guards setup, start, stop, release and the listener/output setters.
     */
    private Object mSync = new Object();


    /**
     * Held weakly so that this object does not keep the holder alive; onVideoDataFormat resizes it
     * on the main thread.
     */
    private WeakReference<SurfaceHolder> mHolder;
    /**
     * EGL context created once from sharedEglContex during the first prepare and passed to every
     * decoder, both sinks and the independent surface texture; it must exist before any source is
     * created.
     */
    private EGL14Wrapper mSharedDumyContex;
    private SharedEglContex sharedEglContex;


    MediaSourceManager mSourceManager;

    MediaRenderSink mMediaSink;
    /**
     * When true in preview mode, the main sink renders into a separate SurfaceTexture, and
     * filterRenderSink draws that texture to the screen with the filters applied.
     */
    private boolean useIndependentSurface = false;

    ExternTextureInputRender filterRender;
    FilterRenderSink filterRenderSink;
    private IndependentSurfaceTexture independentSurfaceTexture;

    /**
     * GL texture id behind filterRenderTexture; onOutputTextureChanged gives it to
     * filterRenderSink as that sink's input.
     */
    private int filterRenderTextureId;
    private SurfaceTexture filterRenderTexture;


    /**
     * mAudioPlayer exists only in preview mode. The processors below are shared between its chain
     * and the sink's chain, depending on the mode.
     */
    AudioPlayer mAudioPlayer;
    SpeedControlProcesser mSpeedControl;
    AudioScaleProcessor mScaleProcessor;
    AudioMixerProcessor mMixProcessor;
    AudioPitchShiftProcessor pitchShiftProcessor;
    AudioVolumeControl mVolumeControlProcessor;


    /**
     * Copies the sink's processed PCM into a new PacketData so that the player and the encoder
     * both read the same copy. The buffer must hold at least size bytes from position 0, because
     * the bulk get fills the whole backing array of the packet.
     */
    @Override
    public void onAudioSinkCallback(ByteBuffer buffer, int size, long pts) {
        PacketData data = new PacketData(size);
        buffer.position(0);
        data.getFrameBuffer().position(0);
        buffer.get(data.getFrameBuffer().array());
        // Records the byte count and the pts of this block on the packet.
        data.setBuffInfo(size, 0, 0, pts, 0);

        data.getFrameBuffer().position(0);

        // Rewinds the source buffer so that the sink finds it at position 0 again after the copy.
        buffer.position(0);
        if (mAudioPlayer != null) {
            mAudioPlayer.writeAudio(data);
        }
        // Rewinds the packet again because writeAudio may have moved its position; the encoder
        // then reads the same bytes from the start.
        data.getFrameBuffer().position(0);
        if (encoder != null) {
            encoder.feedingAudioData(data);
        }

    }


    @Override
    public void onAudioPlayingPosition(long pts) {
        if (mMediaSink != null) {
            mMediaSink.setCurAudioPlayingPts(pts);
        }

    }

    /**
     * Obtains the global EGL context through EGL14Wrapper; UinitGloabalEglResource releases it
     * through the same class.
     */
    public static void InitGloabalEglResource() {
        EGL14Wrapper.getGloableContex();
    }

    public static void UinitGloabalEglResource() {
        EGL14Wrapper.release();
    }

    /**
     * Receives everything the MediaSourceManager decodes and routes it into the sink, updating the
     * position trackers on the way.
     */
    private MediaSourceManager.DataOutPutCallback mDataOutputCallback = new MediaSourceManager.DataOutPutCallback() {
        @Override
        public void onAudioDataCallback(ByteBuffer buffer, int size, long pts) {
            if (mMediaSink != null) {
                mMediaSink.handleAudioFrame(buffer, size, pts);
                // Advances the furthest-seen position using the timeline offset, so audio can push
                // it past the last video frame.
                long t = pts + mSeekStartPts;
                mLastPlayingPts = mLastPlayingPts >= t ? mLastPlayingPts : t;
            }
        }

        @Override
        public void onAudioDataFormat(MediaFormat format) {
            if (mMediaSink != null) {
                mMediaSink.updateAudioInfo(format);
            }
        }

        @Override
        public boolean beforeVideoDataCallback(MediaCodec.BufferInfo bufferInfo) {
            // Returns true only when a sink exists and has been told about the upcoming texture
            // frame.
            boolean result = false;
            if (mMediaSink != null) {
                mMediaSink.beforeTextureRender(bufferInfo);
                result = true;
            }
            return result;
        }

        @Override
        public void onVideoDataCallback(ByteBuffer buffer, int size, long pts, int isKeyFrme) {
            if (mProcessStatusListener != null) {
                // Progress is (mSeekStartPts + pts) / mTotalDuration. Example: total 10,000,000,
                // seek offset 2,000,000 and pts 3,000,000 give 0.5. A zero total is skipped, which
                // avoids an infinite or NaN ratio.
                if (mTotalDuration != 0) {
                    mProcessStatusListener.onProcessProgress((mSeekStartPts + pts) * 1f / mTotalDuration);
                }
            }
            // Position reporting and mLastPlayingPts are updated together under mPlayingObj.
            synchronized (mPlayingObj) {
                long t = pts + mSeekStartPts;
                if (mPlayingPositionListener != null) {
                    mPlayingPositionListener.onPlaying(t / 1000);
                }
                mLastPlayingPts = mLastPlayingPts >= t ? mLastPlayingPts : t;
            }
            if (mMediaSink != null) {
                mMediaSink.handleVideoFrame(buffer, size, pts);
            }
        }

        @RequiresApi(api = 16)
        @Override
        public void onVideoDataFormat(MediaFormat format) {
            if (mMediaSink != null) {
                // SurfaceHolder resizing is posted to the main looper; the format itself is
                // changed on the callback thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mHolder != null) {
                            SurfaceHolder holder = mHolder.get();
                            if (holder != null) {
                                holder.setFixedSize(mOutWidth, mOutHeight);
                            }
                        }
                    }
                });
                // Overwrites the output keys so that both sinks render at the chosen output size
                // rather than the decoded size; ext-rotation is optional and defaults to 0.
                format.setInteger("out-width", mOutWidth);
                format.setInteger("out-height", mOutHeight);
                int ext_rotation = 0;
                if (format.containsKey("ext-rotation")) {
                    ext_rotation = format.getInteger("ext-rotation");
                }
                mMediaSink.updateVideoInfo(format, ext_rotation);
                if (filterRenderSink != null) {
                    filterRenderSink.updateVideoInfo(format, ext_rotation);
                }
            }
        }

        @Override
        public void onOutputTextureChanged(int texId) {
            if (mMediaSink != null) {
                // The main sink samples the decoder's output texture, while the filter sink always
                // gets the independent surface's texture id, whatever texId is.
                mMediaSink.setInputTextureId(texId);
            }
            if (filterRenderSink != null) {
                filterRenderSink.setInputTextureId(filterRenderTextureId);
            }

        }

        @Override
        public void onTextureFrameAvailable(SurfaceTexture texture) {
            if (mMediaSink != null) {
                mMediaSink.textureFrameAvailable(texture);
            }
        }

        @Override
        public void onFinished() {
            // In export mode everything is released before completion is reported. The progress
            // listener then gets 1 followed by finished, the position listener gets the final
            // position, and the status listener sees a pause.
            if (!mIsPreviewMode) {
                release();
            }
            if (mProcessStatusListener != null) {
                mProcessStatusListener.onProcessProgress(1f);
                mProcessStatusListener.onProcessFinished();
            }
            if (mPlayingPositionListener != null) {
                mPlayingPositionListener.onPlaying(mLastPlayingPts / 1000);
                // Cleared only when a position listener is set, so the next run starts counting
                // from zero.
                mLastPlayingPts = 0;
            }
            if (mPlayingStatusListener != null) {
                mIsPlaying = false;
                mPlayingStatusListener.onPlayingPaused();
            }
        }

        @Override
        public void onLoopbackAgain() {
            if (mPlayingLoopListener != null) {
                mPlayingLoopListener.onLoopbackAgain();
            }
            if (mMediaSink != null) {
                mMediaSink.reset();
            }
            if (mSpeedControl != null) {
                mSpeedControl.reset();
            }
            if (mScaleProcessor != null) {
                mScaleProcessor.reset();
            }
            if (mMixProcessor != null) {
                mMixProcessor.reset();
            }
            if (pitchShiftProcessor != null) {
                pitchShiftProcessor.reset();
            }
            if (mAudioPlayer != null) {
                mAudioPlayer.reset();
            }
            mLastPlayingPts = mCurPlayingPts = mSeekStartPts = 0;
        }

        @Override
        public int getTextureFrameRenderStatus() {
            int status = 0;
            if (mMediaSink != null) {
                return mMediaSink.getTextureFrameRenderStatus();
            }
            return status;

        }
    };

    /**
     * Without a config, all sizes in mrCoreParameters start at zero and prepare fills them from
     * the output size.
     */
    public MomoProcess() {

        initParameter();
    }

    public MomoProcess(MRConfig config) {
        this.mConfig = config;
        initParameter();
    }

    /**
     * Copies visual size, encode size, bitrate and fps from the config. videoWidth and videoHeight
     * are always left at 0 so that prepare sets them to the output size; the encode size set here
     * is replaced by prepare's first setup.
     */
    public void initParameter() {
        mrCoreParameters = new MRCoreParameters();

        if (mConfig != null) {
            mrCoreParameters.videoWidth = 0;
            mrCoreParameters.videoHeight = 0;
            mrCoreParameters.visualWidth = mConfig.getVisualSize().getWidth();
            mrCoreParameters.visualHeight = mConfig.getVisualSize().getHeight();

            mrCoreParameters.encodeWidth = mConfig.getEncodeSize().getWidth();
            mrCoreParameters.encodeHeight = mConfig.getEncodeSize().getHeight();

            mrCoreParameters.videoBitrate = mConfig.getVideoBitRate();
            mrCoreParameters.videoFPS = mConfig.getVideoFPS();
        } else {
            mrCoreParameters.videoWidth = 0;
            mrCoreParameters.videoHeight = 0;
            mrCoreParameters.visualWidth = 0;
            mrCoreParameters.visualHeight = 0;
            mrCoreParameters.previewVideoWidth = 0;
            mrCoreParameters.previewVideoHeight = 0;
            mrCoreParameters.encodeWidth = 0;
            mrCoreParameters.encodeHeight = 0;

        }


    }

    /**
     * Each setter only swaps a reference under mSync; the callbacks read these fields when they
     * fire.
     */
    public void setOnStatusListener(MRecorderActions.OnProcessProgressListener listener) {
        synchronized (mSync) {
            mProcessStatusListener = listener;
        }
    }

    public void setOnPlayingListener(MomoProcess.OnPlayingPositionListener listener) {
        synchronized (mSync) {
            mPlayingPositionListener = listener;
        }
    }

    public void setOnProcessErrorListener(MRecorderActions.OnProcessErrorListener listener) {
        synchronized (mSync) {
            mErrorListener = listener;
        }
    }

    public void setOnLoopbackListener(OnLoopBackAgainListener listener) {
        synchronized (mSync) {
            mPlayingLoopListener = listener;
        }
    }

    public void setPlayingStatusListener(MomoProcess.OnPlayingStatusListener statusListener) {
        synchronized (mSync) {
            mPlayingStatusListener = statusListener;
        }
    }

    public void setmSeekCompleteListener(MomoProcess.OnSeekCompleteListener mSeekCompleteListener) {
        synchronized (mSync) {
            this.mSeekCompleteListener = mSeekCompleteListener;
        }
    }

    /**
     * Must run before prepare, which reads these fields. Example of the rounding: 1080 >> 4 << 4
     * gives 1072, while 1920 stays 1920; a width or height of 0 lets the first media source choose
     * the size.
     */
    public void setOutMediaVideoInfo(int width, int height, int fps, int mOutVideoBitrate, int mOutVideoRotation, boolean outVideoUseCQ) {
        synchronized (mSync) {
            // round down to a multiple of 16
            mOutWidth = width >> 4 << 4;
            mOutHeight = height >> 4 << 4;
            this.mOutVideoBitrate = mOutVideoBitrate;
            mOutVideoFps = fps;
            this.mOutVideoRotation = mOutVideoRotation;
            mOutVideoUseCQ = outVideoUseCQ;
        }
    }

    public void setOutMediaVideoInfo(int width, int height, int fps, int mOutVideoBitrate, boolean outVideoUseCQ) {
        // Uses rotation 0, which keeps whatever rotation mrCoreParameters already has.
        setOutMediaVideoInfo(width, height, fps, mOutVideoBitrate, 0, outVideoUseCQ);
    }

    /**
     * Must run before prepare and setPitchShiftProcessMode, because each decoder and processor
     * copies these values when it is created.
     */
    public void setOutAudioInfo(int sampleRate, int channels, int bits, int bitrate) {
        synchronized (mSync) {
            mOutSampleRate = sampleRate;
            mOutChannels = channels;
            mOutBits = bits;
            mOutAudioBitrate = bitrate;
        }
    }


    /**
     * Requires an activity and a model, and needs an output path only when not in preview mode;
     * returns false without touching state if any of these is missing.
     */
    public boolean prepare(Activity activity, EffectModel effectModel, String outJson, boolean preview) {
        boolean result = false;
        synchronized (mSync) {
            if (activity != null && effectModel != null && (preview || outJson != null)) {
                mIsPreviewMode = preview;
                result = prepare(activity, effectModel, outJson);
            }
        }
        return result;
    }

    /**
     * Loads the EffectModel from configPath; mediaPath is the output file path, and it may be null
     * only in preview mode.
     */
    public boolean prepare(Activity activity, String configPath, String mediaPath, boolean preview) {
        boolean result = false;
        synchronized (mSync) {
            if (configPath != null && (preview || mediaPath != null)) {
                mIsPreviewMode = preview;
                EffectModel effectModel = EffectModel.getEffectModel(configPath);
                result = prepare(activity, effectModel, mediaPath);
            }
        }
        return result;
    }
    /**
     * Pitch mode handed to AudioPitchShiftProcessor; 0 means no pitch processor is created.
     */
    private int pitchMode = 6;

    /**
     * Creates the pitch processor only once, and only for a non-zero mode; later calls merely
     * store the mode. Call it before prepare so that the processor joins the audio chain, and call
     * it again after release, because release drops the processor.
     */
    public void   setPitchShiftProcessMode(String tmpDataPath,String  model , int  mode, MRecorderActions.DataProcessListener processListener)
    {
        pitchMode =mode;

        if (null==pitchShiftProcessor&& pitchMode != 0) {
            pitchShiftProcessor = new AudioPitchShiftProcessor();
            pitchShiftProcessor.setTmpLocalDataPath(tmpDataPath);
            pitchShiftProcessor.setProcessProgressListener(processListener);
            pitchShiftProcessor.setAudioInfo(mOutSampleRate, mOutBits, mOutChannels);
            pitchShiftProcessor.initAudioPitchShift(model, pitchMode);
        }
    }

    /**
     * Maps media paths to their MediaSource and holds the play actions (cuts). release nulls it
     * and prepare recreates it.
     */
    MediaSourceConfig mSourceConfig = new MediaSourceConfig();

    private void initFilter(List<VideoFilter> videoFilters) {
        if (videoFilters != null) {
            for (VideoFilter filter : videoFilters) {
                int filterType = filter.getFilterType();

            }
        }

    }

    @TargetApi(16)
    private boolean prepare(Activity activity, EffectModel effectCfg, String outPath) {
        synchronized (mSync) {
            mCurPlayingPts = 0;
            if (mEffectCofnig == null) {
                mEffectCofnig = effectCfg;
                if (sharedEglContex == null) {
                    sharedEglContex = new SharedEglContex();
                }
                if (mSharedDumyContex == null && sharedEglContex != null) {
                    mSharedDumyContex = sharedEglContex.createSharedEglContex(null);

                }
                if (mSourceConfig == null) {
                    mSourceConfig = new MediaSourceConfig();
                }

                // Stays true unless the model has video cuts, in which case the cuts replace the
                // single media path.
                boolean useMediaPath = true;
                VideoEffects videoEffects = mEffectCofnig.getVideoEffects();
                AudioEffects audioEffects = mEffectCofnig.getAudioEffects();
                if (videoEffects != null) {
                    List<VideoCut> videoCuts = videoEffects.getVideoCuts();

                    // Cut bounds are multiplied by 1000 into pts units, and a cut that runs past
                    // the end of its source is clipped. Example: on a 4,000,000 source, cuts
                    // 0–3000 and 1000–5000 add 3,000,000 and then 4,000,000 − 1,000,000 =
                    // 3,000,000, for a total of 6,000,000. Cuts whose media is null are skipped.
                    if (videoCuts != null && videoCuts.size() > 0) {
                        useMediaPath = false;
                        for (VideoCut videoCut : videoCuts) {
                            if (videoCut.getMedia() != null) {
                                MediaSource source = createNewMediaSource(videoCut.getMedia());
                                // A source that cannot be opened fails the whole prepare.
                                if (source == null) {
                                    release();
                                    return false;
                                }
                                mSourceConfig.addSource(videoCut.getMedia(), source);
                                mSourceConfig.addActions(videoCut.getMedia(), videoCut.getStart() * 1000, videoCut.getEnd() * 1000);

                                long duration = source.getDuration();
                                if (videoCut.getEnd() * 1000 > duration) {
                                    mTotalDuration += (duration - videoCut.getStart() * 1000);
                                } else {
                                    mTotalDuration += ((videoCut.getEnd() - videoCut.getStart()) * 1000);
                                }
                            }
                        }
                        // If no cut contributed any length, prepare fails.
                        if (mTotalDuration == 0) {
                            release();
                            return false;
                        }
                    }
                    List<TimeRangeScale> timeRangeScales = videoEffects.getTimeRangeScales();

                    // A speed controller is created whenever video effects exist; the audio scale
                    // processor is created only when there are time ranges to apply.
                    mSpeedControl = new SpeedControlProcesser();
                    if (timeRangeScales != null && timeRangeScales.size() > 0) {
                        mSpeedControl.setSpeedControlList(timeRangeScales);

                        mScaleProcessor = new AudioScaleProcessor();
                        mScaleProcessor.setAudioInfo(mOutSampleRate, mOutBits, mOutChannels);
                        mScaleProcessor.setSpeedControlList(timeRangeScales);
                        mScaleProcessor.prepare();

                    }

                    List<VideoFilter> videoFilters = videoEffects.getVideoFilters();
                    initFilter(videoFilters);
                }


                // A whole single file is registered with an action from 0 to -1, and the timeline
                // length is taken from its duration.
                if (useMediaPath) {
                    String media = mEffectCofnig.getMediaPath();
                    if (media == null) {
                        release();
                        return false;
                    }
                    MediaSource source = createNewMediaSource(media);
                    if (source == null) {
                        release();
                        return false;
                    }
                    mSourceConfig.addSource(mEffectCofnig.getMediaPath(), source);
                    mSourceConfig.addActions(mEffectCofnig.getMediaPath(), 0, -1);

                    mTotalDuration = source.getDuration();
                }

                if (audioEffects != null) {

                    List<AudioBackground> audioBackgrounds = audioEffects.getAudioBackgrounds();
                    // The source audio ratio defaults to 1 when the model has no audio source
                    // entry.
                    float srcRaio = 1.f;
                    AudioEffects.AudioSource audioSource = audioEffects.getAudioSource();
                    if (audioSource != null) {
                        srcRaio = audioSource.getRatio();
                    }
                    if (audioBackgrounds != null) {
                        // Each background with a path builds a new mixer into mMixProcessor, so
                        // the last such background is the one whose mixer ends up in the chain.
                        // The volume control is used only when there is no background list at all.
                        for (AudioBackground background : audioBackgrounds) {
                            if (background.getBgPath() != null) {
                                mMixProcessor = new AudioMixerProcessor();
                                mMixProcessor.setAudioInfo(mOutSampleRate, mOutBits, mOutChannels);
                                if (!mMixProcessor.prepare(background.getBgPath(), background.getStart(), background.getEnd())) {
                                    Log4Cam.e(TAG, "Init Audio Mixer error !! Audio File [" + background.getBgPath() + "] maybe not exist !!");
                                    release();
                                    return false;
                                }
                                mMixProcessor.setMixRaio(srcRaio, background.getRatio());
                            }
                        }
                    } else if (audioSource != null) {
                        mVolumeControlProcessor = new AudioVolumeControl();
                        mVolumeControlProcessor.setAudioRatio(audioSource.getRatio());
                    }
                }

                // Rounds again because the size may have come from a decoder instead of the
                // setter. Example: a 540x960 source gives an encode size of 528x960, while the
                // video and preview sizes stay 540x960.
                int w = mOutWidth >> 4 << 4;
                int h = mOutHeight >> 4 << 4;
                // The video and preview sizes are only filled in when they are still zero, so
                // values set earlier are kept.
                if (mrCoreParameters.videoHeight == 0 || mrCoreParameters.videoWidth == 0) {
                    mrCoreParameters.videoWidth = mOutWidth;
                    mrCoreParameters.videoHeight = mOutHeight;


                }
                mrCoreParameters.encodeWidth = w;
                mrCoreParameters.encodeHeight = h;

                if (mrCoreParameters.previewVideoHeight == 0 || mrCoreParameters.previewVideoWidth == 0) {
                    mrCoreParameters.previewVideoWidth = mOutWidth;
                    mrCoreParameters.previewVideoHeight = mOutHeight;
                }


                // Zero values keep whatever bitrate, fps or rotation mrCoreParameters already
                // holds.
                if (mOutVideoBitrate != 0) {
                    mrCoreParameters.videoBitrate = mOutVideoBitrate;
                }

                if (mOutVideoFps != 0) {
                    mrCoreParameters.videoFPS = mOutVideoFps;
                }

                if (mOutVideoRotation != 0) {
                    mrCoreParameters.videoRotation = mOutVideoRotation;
                }

                mRender = new ExternTextureInputRender(mrCoreParameters);
                MediaRenderSink sink = new MediaRenderSink();
                sink.setSharedContex(mSharedDumyContex);
                sink.addRenderHandler(mRender);
                if (!mIsPreviewMode) {
                    // Export mode: the encoder takes video frames from its input surface and gets
                    // PCM through onAudioSinkCallback.
                    encoder = new MediaEncoderWrapper();
                    encoder.setOutputFilePath(outPath);

                    encoder.setVideoInfo(mrCoreParameters.encodeWidth, mrCoreParameters.encodeHeight,
                            mrCoreParameters.videoFPS, mrCoreParameters.videoBitrate,
                            mrCoreParameters.videoGopSize, mrCoreParameters.videoRotation,
                            MediaEncoderWrapper.VIDEO_MEDIA_SRC_TYPE_SURFACE);

                    encoder.setAudioInfo(mOutSampleRate, mOutBits, mOutChannels, mOutAudioBitrate, 8192);

                    encoder.setProcessErrorListener(mInternalErrorListener);

                    if (mOutVideoUseCQ) {
                        encoder.setEnableConstantQuality();
                    }
                    // With a speed controller, the encoder takes each video frame's timestamp from
                    // the controller's head pts rather than from its own clock.
                    if (mSpeedControl != null) {
                        encoder.setVideoFeedingTimeStampListener(new MediaEncoderWrapper.OnFeedingTimestampFromOutter() {
                            @Override
                            public long getCurVideoFramePts() {
                                return getHeaderFramePts();
                            }
                        });
                    }
                    // The encoder has to be started before its input surface is requested and
                    // handed to the sink further down.
                    if (!encoder.startEncoding()) {
                        release();
                        return false;
                    }
                    // The order of the audio chain is pitch shift, time scale, then either the
                    // mixer or the volume control; the same order is used for the preview player.
                    if (pitchShiftProcessor != null)
                    {
                        sink.addAudioPcmProcessor(pitchShiftProcessor);
                    }
                    sink.addAudioPcmProcessor(mScaleProcessor);
                    if (mMixProcessor != null) {
                        sink.addAudioPcmProcessor(mMixProcessor);
                    } else if (mVolumeControlProcessor != null) {
                        sink.addAudioPcmProcessor(mVolumeControlProcessor);
                    }
                    sink.setCodecSurface(encoder.getVideoCodecSurface());
                } else {
                    // Preview mode: this object receives the player's pts as it plays, and the
                    // player's preparation must succeed or the whole setup is released.
                    mAudioPlayer = new AudioPlayer();
                    mAudioPlayer.setAudioPlayingPtsCallbackListener(this);
                    if (!mAudioPlayer.prepare(mOutSampleRate, mOutBits, mOutChannels)) {
                        release();
                        return false;
                    }
                    if (mAudioPlayer != null) {
                        mAudioPlayer.addAudioProcessor(pitchShiftProcessor);
                        mAudioPlayer.addAudioProcessor(mScaleProcessor);
                        if (mMixProcessor != null) {
                            mAudioPlayer.addAudioProcessor(mMixProcessor);
                        } else if (mVolumeControlProcessor != null) {
                            mAudioPlayer.addAudioProcessor(mVolumeControlProcessor);
                        }

                    }

                }
                // Wiring used in both modes. The sink applies speed control, reports errors
                // through the internal listener, and returns processed audio to
                // onAudioSinkCallback.
                sink.setVideoSpeedControlProcessor(mSpeedControl);
                sink.setProcessErrorListener(mInternalErrorListener);
                sink.setAudioSinkCallback(this);
                mMediaSink = sink;

                // Shares mExitFlag with the sink so that release can signal it.
                mMediaSink.setRenderExitFlag(mExitFlag);
                if (mIsPreviewMode && useIndependentSurface) {
                    // With an independent surface, the main sink's play position is forwarded to
                    // the filter sink.
                    mMediaSink.setPlayingPositionListener(new MediaRenderSink.OnPlayingPositionListener() {
                        @Override
                        public void onPlayingPosition(long curPlayingPosition) {
                            if (filterRenderSink != null) {
                                filterRenderSink.setPlayPts(curPlayingPosition);
                            }
                        }


                    });

                    filterRenderSink = new FilterRenderSink();
                    filterRender = new ExternTextureInputRender(mrCoreParameters);
                    filterRenderSink.setSharedContex(mSharedDumyContex);
                    filterRenderSink.setTextureInputRender(filterRender);
                }
                // Allows start to proceed.
                mInitFlag = true;
                return true;
            } else {
                return update(effectCfg);
            }
        }

    }

    /**
     * Opens a decoder on the path, giving it the output audio format, the shared EGL context and
     * the error listener, and returns null if preparation fails. The first source opened while the
     * output size is zero decides that size, swapping width and height for 90 or 270 degree
     * rotation. Example: a 1920x1080 stream rotated 90 degrees gives an output of 1080x1920. A
     * non-positive size makes the call return null.
     */
    private MediaSource createNewMediaSource(String media) {
        if (media != null) {
            MediaDecoderWrapper source = new MediaDecoderWrapper();
            source.setAudioOutputInfo(mOutSampleRate, mOutBits, mOutChannels);
            source.setmSharedContex(mSharedDumyContex);
            source.setProcessErrorListener(mInternalErrorListener);

            if (source.prepare(media, 17)) {
                source.setExitAuto(false);
                if (mOutWidth == 0 || mOutHeight == 0) {
                    int r = source.getRotation();
                    if (r == 90 || r == 270) {
                        mOutWidth = source.getHeight();
                        mOutHeight = source.getWidth();
                    } else {
                        mOutWidth = source.getWidth();
                        mOutHeight = source.getHeight();
                    }
                    if (mOutWidth <= 0 || mOutHeight <= 0) {
                        return null;
                    }
                }
                return source;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }


    /**
     * Applies a new model to a running pipeline. It pauses, rebuilds the actions while reusing
     * already-open sources, rebuilds the audio processor list, then resets the sink and source
     * manager and resumes the player. On a false return, playback is left paused.
     */
    private boolean update(EffectModel effectCfg) {
        if (mSourceManager != null) {
            mSourceManager.pause();
        }
        if (mAudioPlayer != null) {
            mAudioPlayer.pause();
        }
        mSourceConfig.clearAllActions();
        mTotalDuration = 0;

        VideoEffects vEffects = effectCfg.getVideoEffects();
        List<VideoCut> videoCuts = null;
        if (vEffects != null) {
            videoCuts = vEffects.getVideoCuts();
        }
        if (videoCuts != null && videoCuts.size() > 0) {

            for (VideoCut videoCut : videoCuts) {

                // Sources are looked up by media path, so a file already opened is reused. A cut
                // whose source cannot be opened is skipped here, whereas the first prepare fails
                // on it.
                MediaSource source = mSourceConfig.getSourceGroup().get(videoCut.getMedia());
                if (source == null) {
                    source = createNewMediaSource(videoCut.getMedia());
                    if (source == null) {
                        continue;
                    }
                    mSourceConfig.addSource(videoCut.getMedia(), source);
                }
                mSourceConfig.addActions(videoCut.getMedia(), videoCut.getStart() * 1000, videoCut.getEnd() * 1000);
                long duration = source.getDuration();
                if (videoCut.getEnd() * 1000 > duration) {
                    mTotalDuration += (duration - videoCut.getStart() * 1000);
                } else {
                    mTotalDuration += ((videoCut.getEnd() - videoCut.getStart()) * 1000);
                }

            }

        } else {
            String media = effectCfg.getMediaPath();
            if (media == null) {
                return false;
            }
            MediaSource source = mSourceConfig.getSourceGroup().get(effectCfg.getMediaPath());
            if (source == null) {
                source = createNewMediaSource(effectCfg.getMediaPath());
                if (source == null) {
                    return false;
                }
                mSourceConfig.addSource(effectCfg.getMediaPath(), source);
            }
            mSourceConfig.addActions(effectCfg.getMediaPath(), 0, -1);

            mTotalDuration = source.getDuration();
        }
        AudioEffects audioEffects = null;
        VideoEffects videoEffects = effectCfg.getVideoEffects();
        audioEffects = effectCfg.getAudioEffects();
        List<AudioProcessor> audioProcessorList = new ArrayList<>();

        // The pitch processor is reset and placed first in the rebuilt chain.
        if (pitchShiftProcessor != null) {
            pitchShiftProcessor.reset();
            audioProcessorList.add(pitchShiftProcessor);
        }
        if (videoEffects == null && audioEffects == null) {
            Log4Cam.e(TAG, "Config file error !");
            return false;

        }
        List<TimeRangeScale> timeRangeScales;
        // Null time ranges clear the speed list; the scale processor is then kept but left out of
        // the chain.
        if (videoEffects != null) {
            timeRangeScales = videoEffects.getTimeRangeScales();
            if (mSpeedControl == null) {
                mSpeedControl = new SpeedControlProcesser();
            }
            mSpeedControl.setSpeedControlList(timeRangeScales);
            if (timeRangeScales != null) {
                if (mScaleProcessor != null) {
                    mScaleProcessor.setSpeedControlList(timeRangeScales);

                } else {
                    mScaleProcessor = new AudioScaleProcessor();
                    mScaleProcessor.setAudioInfo(mOutSampleRate, mOutBits, mOutChannels);
                    mScaleProcessor.setSpeedControlList(timeRangeScales);
                    mScaleProcessor.prepare();
                }
                audioProcessorList.add(mScaleProcessor);
            }
        } else {
            if (mSpeedControl == null) {
                mSpeedControl = new SpeedControlProcesser();
            }
            // With no video effects, the speed controller is kept but given no ranges.
            mSpeedControl.setSpeedControlList(null);
        }
        if (audioEffects != null) {
            List<AudioBackground> audioBackgrounds = audioEffects.getAudioBackgrounds();
            AudioEffects.AudioSource audioSource = audioEffects.getAudioSource();
            if (audioBackgrounds != null) {
                float srcRaio = 1.f;
                if (audioSource != null) {
                    srcRaio = audioEffects.getAudioSource().getRatio();
                }

                // only the first background track is mixed
                Iterator<AudioBackground> iterator = audioBackgrounds.iterator();
                if (iterator.hasNext()) {
                    AudioBackground background = iterator.next();
                    // The mixer is always rebuilt for the new background, with the previous one
                    // released first.
                    if (mMixProcessor != null) {
                        mMixProcessor.release();
                        mMixProcessor = null;

                    }
                    mMixProcessor = new AudioMixerProcessor();
                    mMixProcessor.setAudioInfo(mOutSampleRate, mOutBits, mOutChannels);
                    if (!mMixProcessor.prepare(background.getBgPath(), background.getStart(), background.getEnd())) {
                        Log4Cam.e(TAG, "Init Audio Mixer error !! Audio File [" + background.getBgPath() + "] maybe not exist !!");
                        return false;
                    }
                    mMixProcessor.setMixRaio(srcRaio, background.getRatio());
                }
            } else {
                // Without backgrounds, the mixer is released, and a new volume control is created
                // only if an audio source ratio is given.
                if (mMixProcessor != null) {
                    mMixProcessor.release();
                    mMixProcessor = null;

                }
                if (audioSource != null) {
                    mVolumeControlProcessor = new AudioVolumeControl();
                    mVolumeControlProcessor.setAudioRatio(audioSource.getRatio());
                }

            }
        }
        // When the model has no audio effects, the existing mixer or volume control is put back in
        // the chain unchanged.
        if (mMixProcessor != null) {
            audioProcessorList.add(mMixProcessor);
        } else if (mVolumeControlProcessor != null) {
            audioProcessorList.add(mVolumeControlProcessor);
        }
        // The rebuilt list goes to the player in preview mode and to the sink in export mode.
        if (mIsPreviewMode) {
            if (mAudioPlayer != null) {
                mAudioPlayer.reset();

                mAudioPlayer.addAudioProcessList(audioProcessorList);
            }
        } else {
            if (mMediaSink != null) {
                mMediaSink.addAudioPcmProcessor(audioProcessorList);
            }

        }
        if (mMediaSink != null) {
            // The sink is reset after receiving the speed controller, and every source is reset,
            // so playback restarts under the new model.
            mMediaSink.setVideoSpeedControlProcessor(mSpeedControl);
            mMediaSink.reset();
        }
        if (mSourceManager != null) {
            mSourceManager.resetAll();
        }
        mEffectCofnig = effectCfg;
        mIsPlaying = true;
        if (mAudioPlayer != null) {
            mAudioPlayer.resume();
        }
        mInitFlag = true;
        return true;
    }


    /**
     * Pauses the sink, the player and the source manager; the status listener is called on a new
     * thread.
     */
    public void pause() {
        if (mMediaSink != null) {
            mMediaSink.pause();
        }
        if (mAudioPlayer != null) {
            mAudioPlayer.pause();
        }
        if (mSourceManager != null) {
            mSourceManager.pause();
        }
        mIsPlaying = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mPlayingStatusListener != null) {
                    mPlayingStatusListener.onPlayingPaused();
                }
            }
        }).start();
    }

    /**
     * Reverses pause but does not notify the status listener.
     */
    public void resmue() {
        if (mMediaSink != null) {
            mMediaSink.resume();
        }
        if (mAudioPlayer != null) {
            mAudioPlayer.resume();
        }
        if (mSourceManager != null) {
            mSourceManager.resume();
        }
        mIsPlaying = true;

    }

    /**
     * Bound to the main looper for SurfaceHolder resizing; release sets it to null.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Returns false before a successful prepare; while already processing, the call does nothing
     * and returns true. The sink is prepared and started before the source manager begins
     * producing data. The manager is created only once per pipeline, and if it fails to start, the
     * call returns false with mIsProcessing still false.
     */
    public boolean start() {
        boolean result = true;
        synchronized (mSync) {
            if (!mInitFlag) {
                result = mInitFlag;
            } else {
                if (!mIsProcessing) {
                    if (mMediaSink != null) {
                        mMediaSink.setOnRenderFirstFrame(this);
                        mMediaSink.prepare();
                        mMediaSink.startPreview();
                        // Recording starts only in export mode, because only that mode creates an
                        // encoder.
                        if (encoder != null) {
                            mMediaSink.startRecording();
                        }
                    }
                    if (filterRenderSink != null && mIsPreviewMode) {
                        filterRenderSink.prepare();
                        filterRenderSink.startPreview();
                    }
                    if (mSourceManager == null) {
                        mSourceManager = new MediaSourceManager();
                        mSourceManager.setLoopPlayback(mIsLoopbackMode);
                        mSourceManager.addSourceGroup(mSourceConfig);

                        mSourceManager.setDataOutputCallback(mDataOutputCallback);
                        mSourceManager.setStatusListener(new MediaSourceManager.SourceManagerStatusListener() {
                            @Override
                            public void onSeekComplete() {
                                if (mSeekCompleteListener != null) {
                                    mSeekCompleteListener.onSeekComplete();
                                }
                                // After a seek with pause, the audio stays paused; otherwise it
                                // resumes once the seek completes.
                                if (mAudioPlayer != null && !mSeekWithPause)
                                    mAudioPlayer.resume();
                            }
                        });
                        // In export mode the source manager runs with exit mode 1 instead of its
                        // default.
                        if (!mIsPreviewMode) {
                            mSourceManager.setExitMode(1);
                        }
                        if (!mSourceManager.start()) {
                            return false;
                        }
                    }
                    mIsProcessing = true;
                    mIsPlaying = true;
                }
            }

        }
        return result;
    }

    /**
     * The loop flag is read only when the source manager is created, so it has to be set by the
     * call that first starts playback.
     */
    public boolean start(boolean bLoop) {
        mIsLoopbackMode = bLoop;
        return start();
    }

    /**
     * Releases only if start succeeded and nothing has stopped the pipeline since.
     */
    public void stop() {
        synchronized (mSync) {
            if (mIsProcessing) {
                mIsProcessing = false;
                release();
            }
        }

    }

    /**
     * Returns -1 when there is no speed controller.
     */
    private long getHeaderFramePts() {
        if (mSpeedControl != null) {
            return mSpeedControl.getHeadPts();
        }
        return -1;
    }

    /**
     * Call after prepare: the sink has to exist for the surface to be attached, although the
     * holder is stored either way. With an independent surface, the main sink draws into
     * filterRenderTexture, each new frame there triggers the filter sink, and the filter sink
     * draws to the holder's surface.
     */
    public void addScreenSurface(SurfaceHolder surfaceHolder) {

        mHolder = new WeakReference<>(surfaceHolder);
        if (mIsPreviewMode) {
            if (useIndependentSurface) {
                independentSurfaceTexture = new IndependentSurfaceTexture(mSharedDumyContex);
                independentSurfaceTexture.setDefaultBufferSize(mOutWidth, mOutHeight);
                filterRenderTexture = independentSurfaceTexture.createSurfaceTexture();
                filterRenderTextureId = independentSurfaceTexture.getmSurfaceTextureId();
                if (filterRenderTexture != null) {
                    filterRenderTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                        @Override
                        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                            if (filterRenderSink != null) {
                                filterRenderSink.textureFrameAvailable(surfaceTexture);
                            }
                        }
                    });
                }

                if (filterRenderSink != null) {
                    filterRenderSink.setScreenSurface(mHolder.get().getSurface());
                }
                if (mMediaSink != null) {
                    mMediaSink.setScreenSurface(filterRenderTexture);
                }
            } else {
                if (mMediaSink != null) {
                    mMediaSink.setScreenSurface(mHolder.get().getSurface());
                }
            }
        } else {
            if (mMediaSink != null) {
                mMediaSink.setScreenSurface(mHolder.get().getSurface());
            }
        }
    }


    /**
     * Tears everything down under mSync. The exit flag is set first, and in preview looping is
     * stopped and the manager paused before the manager is released. The sinks, processors,
     * encoder, player and shared EGL context follow. mEffectCofnig is cleared so that the next
     * prepare does a full setup.
     */
    public void release() {
        synchronized (mSync) {
            mExitFlag.set(true);
            if (mSourceManager != null) {
                if (mIsPreviewMode) {
                    mSourceManager.setLoopPlayback(false);
                    mSourceManager.pause();
                }
            }
            if (mSourceManager != null) {
                mSourceManager.release();
                mSourceManager = null;
            }
            if (mSourceConfig != null) {
                mSourceConfig.release();
                mSourceConfig = null;
            }
            if (mMediaSink != null) {
                mMediaSink.release();
                mMediaSink = null;
            }
            if (filterRenderSink != null) {
                filterRenderSink.release();
                filterRenderSink = null;
            }
            if (independentSurfaceTexture != null) {
                independentSurfaceTexture.releaseSurfaceTexture();
                independentSurfaceTexture = null;
            }

            if (mMixProcessor != null) {
                mMixProcessor.release();
                mMixProcessor = null;

            }
            if (mSpeedControl != null) {
                mSpeedControl.release();
                mSpeedControl = null;
            }
            if (mScaleProcessor != null) {
                mScaleProcessor.release();
                mScaleProcessor = null;
            }


            if (pitchShiftProcessor != null) {
                pitchShiftProcessor.release();
                pitchShiftProcessor = null;
            }
            // The render object is only dropped here; it has no release call of its own.
            if (mRender != null) {

                mRender = null;

            }
            // The encoder is stopped only after the sinks that feed it have been released.
            if (encoder != null) {
                encoder.stopEncoding();
                encoder = null;
            }
            if (mAudioPlayer != null) {
                mAudioPlayer.release();
                mAudioPlayer = null;
            }

            if (handler != null) {
                handler = null;
            }
            // The dummy context is cleared together with the shared context that created it.
            if (sharedEglContex != null) {
                sharedEglContex.releaseSharedEglConetx();
                sharedEglContex = null;
                mSharedDumyContex = null;
            }
            mHolder = null;
            mEffectCofnig = null;
            mIsProcessing = false;
        }
    }

    /**
     * Goes to the filter sink when the preview uses an independent surface, and to the main sink
     * otherwise; without a sink, the filter is only stored.
     */
    public void addFilters(BasicFilter filter) {
        mFilterGroup = filter;
        if (filterRenderSink != null && mIsPreviewMode && useIndependentSurface) {
            filterRenderSink.addFilters(mFilterGroup);
        } else {
            if (mMediaSink != null) {
                mMediaSink.addFilters(mFilterGroup);
            }
        }

    }

    /**
     * Always false in export mode.
     */
    public boolean isPlaying() {
        if (mIsPreviewMode) {
            return mIsPlaying;
        }
        return false;
    }

    /**
     * Takes effect only when a background mixer exists.
     */
    public void setPlayingMusicAudioRatio(float audioRatio) {
        if (mMixProcessor != null) {
            mMixProcessor.setMusicRatio(audioRatio);
        }
    }

    /**
     * Changes the source level in whichever of the mixer and the volume control exists.
     */
    public void setPlayingSrcAudioRatio(float audioRatio) {
        if (mMixProcessor != null) {
            mMixProcessor.setSrcRatio(audioRatio);
        }
        if (mVolumeControlProcessor != null) {
            mVolumeControlProcessor.setAudioRatio(audioRatio);
        }
    }

    /**
     * Ignored before start, since no source manager exists yet. The sink, speed controller, mixer,
     * scale processor and player are reset before the manager seeks. The seek point becomes the
     * pts offset: seek(1500) stores 1,500,000 in mSeekStartPts.
     */
    public void seek(long seekToMilliSecond) {
        if (mSourceManager != null) {
            mSourceManager.pause();
            if (mMediaSink != null) {
                mMediaSink.reset();
            }
            if (mSpeedControl != null) {

                mSpeedControl.reset();
            }

            if (mMixProcessor != null) {
                mMixProcessor.reset();
            }
            if (mScaleProcessor != null) {
                mScaleProcessor.reset();
            }

            if (mAudioPlayer != null) {
                mAudioPlayer.reset();
            }
            mIsPlaying = true;

            mSeekStartPts = seekToMilliSecond * 1000;

            mSourceManager.seek(seekToMilliSecond * 1000);
        }

    }

    public void seek(long seekToMilliSecond, boolean needPause) {
        // The flag is set before seeking so that the seek-complete and first-frame callbacks see
        // it. The audio is paused right away, and the rest is paused once the first frame after
        // the seek has been rendered.
        mSeekWithPause = needPause;
        seek(seekToMilliSecond);
        mIsPlaying = false;
        if (mSeekWithPause) {
            if (mAudioPlayer != null) {
                mAudioPlayer.pause();

            }
        }
    }

    public void requestRender() {
        if (mMediaSink != null) {
            // Forwarded to the sink when one exists; otherwise nothing happens.
            mMediaSink.requestRender();
        }
    }

    public void addFilterToDestroy(BasicFilter filter) {
        // Routed to filterRender when a filter sink with an independent surface exists, and to
        // mRender otherwise.
        if (filterRenderSink != null && useIndependentSurface) {
            if (filterRender != null) {
                filterRender.addFilterToDestroy(filter);
            }
        } else {
            if (mRender != null) {
                mRender.addFilterToDestroy(filter);
            }
        }

    }
}
