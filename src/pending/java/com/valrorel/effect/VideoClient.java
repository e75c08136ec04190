/*
 * Renders a still bitmap through a bitmap render thread to a screen target and, while recording,
 * also to the input surface of a media encoder that also receives microphone audio. Calls run in
 * this order: prepare creates the render thread, loads the bitmap and fixes the video size at
 * 1080x1080; startPreview attaches the screen, starts a handler thread and opens audio capture;
 * startRecording builds the encoder on a worker thread and adds its surface as a render target;
 * stopRecording detaches and stops it and returns a VideoFragment; stopPreview tears down audio;
 * release stops the render thread. syncObj guards preview, filter and listener state, mCodecSyn
 * serializes encoder setup against teardown, and videoProcessorObj guards the processor. Many
 * setters only store a value for later use.
 */
package com.valrorel.effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.view.Surface;

import com.core.glcore.camera.ICamera;
import com.core.glcore.config.MRConfig;
import com.core.glcore.config.MRCoreParameters;
import com.core.glcore.config.PacketData;
import com.core.glcore.config.Size;
import com.core.glcore.cv.FaceDetectInterface;
import com.core.glcore.cv.MMFrameInfo;
import com.core.glcore.cv.MMParamsInfo;
import com.core.glcore.gl.EGL14Wrapper;
import com.core.glcore.util.Log4Cam;
import com.valrorel.effect.config.MRecorderActions;
import com.valrorel.effect.mediautils.AudioRecorderWrapper;
import com.valrorel.effect.mediautils.BitmapInputRenderThread;
import com.valrorel.effect.mediautils.MediaEncoderWrapper;
import com.valrorel.effect.mediautils.RawDataInputRenderThread;
import com.valrorel.effect.mediautils.SurfaceTextureInputRenderThread;
import com.valrorel.effect.model.VideoFragment;
import com.valrorel.effect.recorder.MultiRecorder;
import com.valrorel.effect.util.StringUtil;
import com.lorrofen.flowcv.videoprocessor.VideoProcessor;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.inter.IPlayStatusInterface;
import project.android.imageprocessing.inter.IVideoTrackTime;
import project.android.imageprocessing.inter.MStickerActions;

public class VideoClient {
    public interface OnParameterChangedListener {
        void onParameterChanged();
    }
    /**
     * Reported negated, as -302, through mOnErrorListener by startRecording when the audio
     * recorder is missing or its capture check fails.
     */
    final int AUDIO_ERROR = 302;
    final int IMAGE_RENDER_ERR = 305;
    private final String TAG = "VideoClient";
    private final Object mInitSync = new Object();
    /**
     * Held by the startRecording worker for all of encoder setup and by stopRecording, so a stop
     * waits for any setup in progress.
     */
    private final Object mCodecSyn = new Object();

    private final int LOST_FRAME_CNT_WHEN_SWITCH_CAMERA = 2;
    /************************帧处理同步对象*******************************/
    private final Object mFrameSyncObject = new Object();

    private final Object mRenderSyncObject = new Object();

    int FOCUS_THRESHOLD = 60;

    /**
     * For example, a 720 x 1280 preview gives 921600.
     */
    int planerSize = 0; /*储存帧图像的BUFFER使用的长度只考虑与帧图像相关，不考虑格式扩展*/
    MMFrameInfo mmFrame = new MMFrameInfo();
    MMParamsInfo params = new MMParamsInfo(1);
    private Object videoProcessorObj = new Object();

    private VideoProcessor mVideoProcessor; /*视频数据处理对象*/

    private int mAudiobufferSize = 1024;

    /**
     * Makes startPreview and stopPreview do nothing when called twice in a row.
     */
    boolean isPreviewing = false; /*是否正在预览*/
    /**
     * Set to true only by the startRecording worker after the encoder has started, and cleared by
     * stopRecording; both do this while holding mCodecSyn.
     */
    private boolean isRecording = false; /*是否正在录制*/
    private boolean isSelecttingFilter = false;

    private Surface mVideoCodecSurface = null; /*编码surface*/

    private MRecorderActions.OnRecordStartListener mOnRecordingStartedListener = null; /*录制开始监听*/

    private String mMediaOutPath = null;

    /**
     * Set together with isSelecttingFilter by switchFilterTo, while holding syncObj.
     */
    private BasicFilter mSwitchFilter = null; /*待切换的滤镜*/

    private Bundle bound = new Bundle();
    private float mFaceThinScale = 0; /*脸型瑟缩放级别*/
    /**
     * Starts at 1, but setWarpFaceType stores 9 in place of 1.
     */
    private int mAwlFaceType = 1; /*脸型调整类型*/

    private int mAdjustBrightnessInterval = 100;

    MRCoreParameters mrCoreParameters;
    public MultiRecorder.PreviewInfo previewInfo;
    private long mSwitchCameraTime;
    public boolean isFocusOnCenter = false;
    /**
     * Counted down once per dropped frame by checkSwitchCameraLostFrame.
     */
    protected int mLostImageCntWhenSwitchCamera = 2;
    EGL14Wrapper mEGLScreen = null;
    HandlerThread mPreviewDataProcessThread = null;
    Handler mPreviewProcessHandler = null;
    private FaceDetectInterface mFaceDetectFilter = null;
    private IVideoTrackTime mTimeTrackFilter = null;
    private Boolean mFrameAvailable = false;
    private Boolean mLostImageWhenSwithCamera = false;
    private boolean mDofaceDetect = false;
    private int mNoFaceInterval = 100;
    private boolean isSwitched = false;
    private Rect mFocusRect = new Rect(0, 0, 0, 0);
    private int mFaceDetectTimes = 0;
    private int mNoFaceTimes = 0;

    /**
     * A null argument leaves mrCoreParameters null. prepare, startPreview, updateVisualSize and
     * startRecording all read it, so initInternalParamter must run before any of them.
     */
    public VideoClient(MRCoreParameters parameters) {
        if (parameters != null) {
            initInternalParamter(parameters);
        }
    }

    /**
     * Only stores the reference and clears the two flags. Capture or encoding that is already
     * running is not stopped.
     */
    public void initInternalParamter(MRCoreParameters mrCoreParameters) {
        this.mrCoreParameters = mrCoreParameters;
        isPreviewing = false;
        isRecording = false;
    }

    /**
     * Returns true whatever camera is in use.
     */
    public boolean isFrontCamera() {
        return true;
    }

    public void startPreview(Object screen) {
        // Only the first call while not previewing does anything. It needs prepare to have created
        // bitmapInputRenderThread and decoded bmp, because bmp's width and height are read here.
        synchronized (syncObj) {
            if (!isPreviewing) {
                mScreenTexture = screen;
                if (bitmapInputRenderThread != null) {
                    // Source, target and both sizes are set before startRender, then the bitmap is
                    // pushed once. Render size and screen size both equal the bitmap size, so a
                    // 1080 x 1920 image gives 1080 x 1920 for each.
                    bitmapInputRenderThread.setSourceBitmap(bmp);
                    bitmapInputRenderThread.addTargetSurface(screen);
                    bitmapInputRenderThread.setImageRenderSize(new Size(bmp.getWidth(), bmp.getHeight()));
                    bitmapInputRenderThread.setScreenRenderSize(screen, new Size(bmp.getWidth(), bmp.getHeight()));
                    bitmapInputRenderThread.startRender();
                    bitmapInputRenderThread.updateBitmap(bmp);
                }
                planerSize = mrCoreParameters.previewVideoWidth * mrCoreParameters.previewVideoHeight;
                // updateVisualSize takes syncObj again, which is allowed because Java monitors are
                // reentrant on the same thread. It resets videoWidth and videoHeight to 1080.
                updateVisualSize();
                // stopPreview quits this thread.
                mPreviewDataProcessThread = new HandlerThread("previewDataProcess");
                mPreviewDataProcessThread.start();
                mPreviewProcessHandler = new Handler(mPreviewDataProcessThread.getLooper());
                final int sampleRate = mrCoreParameters.audioRecoderSampleRate;
                final int channelNumber = mrCoreParameters.audioRecoderChannelConfig;

                // Audio is opened and started at preview time so that startRecording can check
                // capture status and attach its callback. It uses 16-bit samples and the same 1024
                // buffer size that the encoder's audio setup uses.
                mAudioMediaRecord = new AudioRecorderWrapper();
                mAudioMediaRecord.openRecorderDevice(sampleRate,
                        16, channelNumber, mAudiobufferSize);
                mAudioMediaRecord.startRecording();
                // Set last, so an exception thrown above leaves isPreviewing false and a later
                // call tries again.
                isPreviewing = true;
            }
        }
    }

    public void setVisualSizeChangeListener(
            VisualSizeChangeListener visualSizeChangeListener) {
        this.visualSizeChangeListener = visualSizeChangeListener;
    }

    private VisualSizeChangeListener visualSizeChangeListener;

    /**
     * 媒体编码
     */
    private MediaEncoderWrapper mMediaEncoder = null;

    private AudioRecorderWrapper mAudioMediaRecord = null;

    void rendingImage() {
    }

    private boolean renderNeedPause = false;

    /**
     * Caches the filter as the face-detect filter, or clears that cache when the filter does not
     * implement FaceDetectInterface, then queues it. The nested syncObj lock inside switchFilterTo
     * is reentrant.
     */
    public void selectFilter(BasicFilter filter) {
        synchronized (syncObj) {
            if (filter instanceof FaceDetectInterface) {
                mFaceDetectFilter = (FaceDetectInterface) filter;
            } else {
                mFaceDetectFilter = null;
            }
            switchFilterTo(filter);
        }
    }

    /**
     * Only records the pending filter and raises the flag; it does not apply the filter.
     * selectFilter calls it while holding syncObj, and selectDetectFilter calls it without that
     * lock.
     */
    private void switchFilterTo(final BasicFilter filter) {
        synchronized (syncObj) {
            mSwitchFilter = filter;
            isSelecttingFilter = true;
        }
    }


    /**
     * Returns true for each frame to drop while the flag is raised, decrementing before the test.
     * With a count of 2, the first call leaves 1 and returns true, the second reaches 0, clears
     * the flag and returns true, and the third returns false.
     */
    boolean checkSwitchCameraLostFrame() {
        if (mLostImageWhenSwithCamera) {
            mLostImageCntWhenSwitchCamera--;
            if (mLostImageCntWhenSwitchCamera == 0) {
                mLostImageWhenSwithCamera = false;
            }
            return true;
        }
        return false;
    }

    MRecorderActions.OnErrorListener mOnErrorListener = null;
    /*******************反馈最终帧率********************/
    //反馈预览 相机 编码 帧率,分辨率
    protected MultiRecorder.cameraPreviewInfo mPreviewInfoListener = null;

    /*******************************同步对象，同步启动停止录制动作*******************/
    final Object syncObj = new Object();
    public interface VisualSizeChangeListener {
        /**
         * 视频宽高改变
         *
         * @param w
         * @param h
         */
        void onVisualSizeChanged(int w, int h);
    }

    /**********************美颜******************/
    private int mFaceBeautiful = 0;

    /**
     * Any value other than 1 turns the effect off; for example, 2 stores 0.
     */
    public void setFaceBeautiful(int faceBeautiful) {
        if (faceBeautiful == 1) {
            mFaceBeautiful = 1;
        } else {
            mFaceBeautiful = 0;
        }
    }

    private float mFaceEyeScale = 0;

    public void setFaceEyeScale(float faceEyeScale) {
        mFaceEyeScale = faceEyeScale;
    }

    /**
     * Stores 9 when given 1 and any other value unchanged, so 3 stays 3.
     */
    public void setWarpFaceType(int type) {
        mAwlFaceType = (type == 1) ? 9 : type;
    }

    public void setFaceThinScale(float value) {
        mFaceThinScale = value;
    }

    public void setMediaOutputPath(String outPath) {
        mMediaOutPath = outPath;
    }

    public String getMediaOutPath() {
        return mMediaOutPath;
    }

    public void setDoFaceDetected(boolean isDetect) {
        mDofaceDetect = isDetect;
    }

    /**
     * A negative interval is ignored and the previous value is kept. Zero is accepted.
     */
    public void setAdjustBrightnessInterval(int nInterval) {
        if (nInterval >= 0) {
            mAdjustBrightnessInterval = nInterval;
        }
    }

    private boolean drawPointerDebug = false;

    private long lastCamDataGet = 0;

    private int totalCamDataGet = 0;
    private int totalLagDataGet = 0;

    private boolean isRenderThreadInit = false;
    /**
     * 初始化Debug绘图
     */

    public void setDrawPointerDebug(boolean enable) {
        drawPointerDebug = enable;
    }

    /**
     * Stops and then releases the bitmap render thread. Audio and encoder teardown belong to
     * stopPreview and stopRecording.
     */
    public void release() {
        synchronized (syncObj) {
            if (bitmapInputRenderThread != null) {
                bitmapInputRenderThread.stopRender();
                bitmapInputRenderThread.release();
            }
        }
    }

    private Bitmap bmp;


    private OnParameterChangedListener checkParameterListener;

    /**
     * 准备渲染对象以及输出参数
     *
     * @param config
     * @return
     */
    public boolean prepare(int cameraId, MRConfig config) {
        // The render thread and bitmap are created only on the first call; later calls reuse them.
        // Whatever cameraId and config are passed, the output size is set to 1080 x 1080 and true
        // is returned.
        synchronized (syncObj) {
            /* 初始化渲染对象 */
            if (null == bitmapInputRenderThread) {
                bitmapInputRenderThread = new BitmapInputRenderThread("bitmapinputThread");
                // decodeFile returns null when the file cannot be read or decoded, and
                // startPreview reads this bitmap's width and height.
                bmp = BitmapFactory.decodeFile("/sdcard/test.jpg");
            }
            /* 初始化输出参数 */
            Size tmpPreviewSize = new Size(1080, 1080);
            // The same fixed size that updateVisualSize applies.
            mrCoreParameters.videoWidth = tmpPreviewSize.getWidth();
            mrCoreParameters.videoHeight = tmpPreviewSize.getHeight();
            bound.putInt("request-sync", 1);
            Log4Cam.d(TAG, Build.MODEL);
            return true;
        }
    }

    public void setCheckParameterListener(
            OnParameterChangedListener checkParameterListener) {
        this.checkParameterListener = checkParameterListener;
    }

    public boolean isSupportFlashOnMode() {
        return false;
    }

    public boolean isSupportFlashAutoMode() {
        return false;
    }

    public void setFlashMode(String flashMode) {
    }

    /**
     * The buffer is sized from available() and filled by a single read. null is returned when
     * opening fails or available() throws. If read throws after allocation, the array is returned
     * as far as it was filled. Closing again in finally is harmless for a FileInputStream.
     */
    private byte[] getRawDataFromFile(String path) {
        FileInputStream stream = null;
        byte[] data = null;
        try {
            stream = new FileInputStream(path);
            data = new byte[stream.available()];
            stream.read(data);
            stream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    public void addFilterToDestroy(final BasicFilter filter) {
    }
    /*************************录制相关*******************************/

    /**
     * 开始编码
     */
    public void startRecording() {
        // Needs startPreview to have created the audio recorder; otherwise -302 is reported and
        // nothing starts. If the capture check fails, audio is restarted and -302 is reported, but
        // no encoder is built, so the caller has to call again.
        if (mAudioMediaRecord != null) {
            if (!mAudioMediaRecord.checkAudioCaptureStatus()) { /*检测这时录音是否正常启动,不推荐这种方法，录像过程中有其他进程占用音频设备依然会导致这个错误发生*/
                mAudioMediaRecord.stopRecording();
                mAudioMediaRecord.startRecording();
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(null, -AUDIO_ERROR, 0);
                }
            } else {
                final String token = String.valueOf(System.currentTimeMillis());

                // Encoder setup runs on its own thread so the caller is not blocked; it takes
                // mCodecSyn rather than syncObj, so it can overlap with stopPreview, which holds
                // syncObj; stopRecording also takes mCodecSyn and waits for setup to finish.
                new Thread(new Runnable() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void run() {
                        synchronized (mCodecSyn) {
                            // A second start while already recording is ignored, with no listener
                            // call.
                            if (!isRecording) {
                                final int encodeVideoWidth = mrCoreParameters.encodeWidth;
                                final int encodeVideoHeight = mrCoreParameters.encodeHeight;
                                final int fps = mrCoreParameters.videoFPS;
                                final int videoBitRate = mrCoreParameters.videoBitrate;
                                // Key-frame interval of 1, as passed to setVideoInfo.
                                final int videoGOP = 1; /*关键帧间隔*/
                                final int videoRotate = mrCoreParameters.videoRotation;

                                final int sampleRate = mrCoreParameters.audioRecoderSampleRate;
                                final int channelNumber = mrCoreParameters.audioRecoderChannelConfig;
                                final int audioBitRate = mrCoreParameters.audioBitrate;

                                /* 编码配置跟随录制源设置 */
                                int codecFps = fps;
                                // With a non-zero encoderGopMode, the render rate is used with a
                                // floor of 10: the default mRenderFPS of 20 gives 20, and a rate
                                // of 6 gives 10. With mode 0, videoFPS is used, and 30 when it is
                                // 0.
                                if (0 != mrCoreParameters.encoderGopMode) { //省略关键帧模式下设置帧率判断
                                    if (mRenderFPS >= 10) {
                                        codecFps = mRenderFPS;
                                    } else {
                                        codecFps = 10;
                                    }
                                } else {
                                    codecFps = codecFps != 0 ? codecFps : 30;
                                }
                                // A new encoder is built for every recording and dropped by
                                // stopRecording.
                                mMediaEncoder = new MediaEncoderWrapper();
                                /*设置输出路径*/
                                mMediaEncoder.setOutputFilePath(mMediaOutPath);
                                /*设置视频输入参数*/
                                mMediaEncoder.setVideoInfo(encodeVideoWidth, encodeVideoHeight,
                                        codecFps, videoBitRate, videoGOP, videoRotate, MediaEncoderWrapper.VIDEO_MEDIA_SRC_TYPE_SURFACE);
                                /*设置音频输入参数*/
                                mMediaEncoder.setAudioInfo(sampleRate, 16, channelNumber, audioBitRate, mAudiobufferSize);
                                /* 启动编码 */
                                if (!mMediaEncoder.startEncoding()) {
                                    // On failure the encoder is stopped and dropped, and
                                    // isRecording stays false, so startRecording can be retried.
                                    Log4Cam.e(TAG, "Start encoding error !");
                                    mMediaEncoder.stopEncoding();
                                    mMediaEncoder = null;
                                    if (mOnRecordingStartedListener != null) {
                                        mOnRecordingStartedListener.onRecordStarted(false);
                                    }
                                } else {
                                    // The surface is only fetched after startEncoding succeeds.
                                    mVideoCodecSurface = mMediaEncoder.getVideoCodecSurface();

                                    if (mAudioMediaRecord != null) {
                                        // Runs on the audio recorder's delivery path. The null
                                        // check covers the moment after stopRecording has cleared
                                        // mMediaEncoder.
                                        mAudioMediaRecord.setOnFrameAvailabelCallback(new AudioRecorderWrapper.OnAudioFrameAvailabel() {
                                            @Override
                                            public void onAudioFrameAvailable(PacketData buffer) {
                                                if(mMediaEncoder!=null) {
                                                    mMediaEncoder.feedingAudioData(buffer);
                                                }
                                            }
                                        });
                                    }
                                    if (mOnRecordingStartedListener != null) {
                                        mOnRecordingStartedListener.onRecordStarted(true);
                                    }
                                    // isRecording is set after the start listener is called, so
                                    // a stopRecording called from within onRecordStarted(true)
                                    // still sees false and returns null.
                                    isRecording = true;
                                    // stopRecording uses this as the start of the fragment
                                    // duration.
                                    recordStartTime = SystemClock.uptimeMillis();
                                    // From here on, the render thread also draws into the
                                    // encoder's input surface.
                                    bitmapInputRenderThread.addTargetObject(mVideoCodecSurface, 1);
                                }
                            }
                        }
                    }
                }, "StartRecording" + StringUtil.getRandomString()).start();
            }
        } else {
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(null, -AUDIO_ERROR, 0);
            }
        }
    }

    /** 停止编码 */


    private long recordStartTime;

    /**
     * Locks are taken in the order mCodecSyn then syncObj. The start worker takes only mCodecSyn
     * and stopPreview takes only syncObj, so a stop cannot slip between encoder setup and the
     * isRecording flag being set.
     */
    public VideoFragment stopRecording() {
        VideoFragment ret = null;
        synchronized (mCodecSyn) {
        synchronized (syncObj) {
            try {
                // Returns null when no recording is running. A start thread that is already
                // setting up the encoder holds mCodecSyn, so this waits for it and stops its encoder.
                if (!isRecording) {
                    return ret;
                }
                isRecording = false;
                // wait gives up syncObj, but not mCodecSyn, for up to 200 ms so that other syncObj
                // holders can run. An interrupt still falls through to the teardown, because
                // isRecording is already false.
                syncObj.wait(200);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }

            if (mAudioMediaRecord != null) {
                // The audio callback is detached before the encoder stops, so no audio packet is
                // fed to a stopped encoder.
                mAudioMediaRecord.setOnFrameAvailabelCallback(null);
            }
            if (mMediaEncoder != null) {
                // The surface is removed from the render targets before stopEncoding, so the
                // render thread stops drawing into it first.
                bitmapInputRenderThread.removeTarget(mVideoCodecSurface);
                mMediaEncoder.stopEncoding();
                mMediaEncoder = null;
            }
            if (mOnRecordingStoppedListener != null) {
                // Called while both locks are held.
                mOnRecordingStoppedListener.onRecordStopped();
            }
        }
        }

        // Built after the locks are released. The duration is measured from recordStartTime: a
        // start at uptime 10000 ms and a stop at 15250 ms gives 5250 ms, which includes the wait
        // above.
        ret = new VideoFragment();
        ret.setVideoPath(mMediaOutPath);
        ret.setDuration(SystemClock.uptimeMillis() - recordStartTime);
        return ret;
    }

    public void stopPreview() {
        // Releases the audio recorder and sets it to null. After this, startRecording takes its
        // error branch and reports -302. The encoder is not touched here; that belongs to
        // stopRecording.
        synchronized (syncObj) {
            if (!isPreviewing) {
                return;
            }
            if (mAudioMediaRecord != null) {
                mAudioMediaRecord.stopRecording();
                mAudioMediaRecord.releaseRecoding();
                mAudioMediaRecord = null;
            }
            if (mPreviewDataProcessThread != null) {
                // quit drops messages still queued on the handler thread.
                mPreviewDataProcessThread.quit();
            }
            mScreenTexture = null;
            isPreviewing = false;
        }

        // The processor is released under its own lock, after syncObj has been given up.
        synchronized (videoProcessorObj) {
            if (mVideoProcessor != null) {
                mVideoProcessor.Release();
                mVideoProcessor = null;
            }
        }
    }

    /*************************其他*******************************/

    private boolean isDigimonMode = false;

    /**
     * Unlike selectFilter, a filter without FaceDetectInterface leaves the cached face-detect
     * filter in place. Apart from switchFilterTo, this runs without syncObj.
     */
    public void selectDetectFilter(BasicFilter filter) {
        if (filter instanceof FaceDetectInterface) {
            mFaceDetectFilter = (FaceDetectInterface) filter;
        }

        if (filter instanceof IVideoTrackTime) {
            mTimeTrackFilter = (IVideoTrackTime) filter;
        }
        /* 获取用于暂停状态的接口 */
        if (filter instanceof IPlayStatusInterface) {
            IPlayStatusInterface playInterface = ((IPlayStatusInterface) filter);
            playInterface.setPlayStatusChangeListener(new MStickerActions.onPlayStatusListener() {
                @Override
                public void onPlayStatusChanged(int statu) {
                    // Status 0 freezes the frame and -1 unfreezes it. Any other status leaves
                    // isFreezingFrame as it was.
                    if (statu == 0) {
                        isFreezingFrame = true;
                    } else if (statu == -1) {
                        isFreezingFrame = false;
                    }
                }
            });
        }

        // The filter is added to each input render thread that has been created.
        if (null != rawDataInputRenderThread) {
            rawDataInputRenderThread.addRenderFilter(filter);
        }

        if (null != bitmapInputRenderThread) {
            bitmapInputRenderThread.addTargetFilter(filter);
        }

        switchFilterTo(filter);
    }

    public void focusOnRect(Rect rect, Camera.AutoFocusCallback callback) {
    }

    public void setOnCameraSetListener(ICamera.onCameraSetListener listener) {
    }

    /**
     * Returns 1080 x 1080 whatever the preview size, and writes it into videoWidth and videoHeight
     * just as prepare does.
     */
    public Size updateVisualSize() {
        synchronized (syncObj) {
            Size tmpPreviewSize = new Size(1080, 1080);
            mrCoreParameters.videoWidth = tmpPreviewSize.getWidth();
            mrCoreParameters.videoHeight = tmpPreviewSize.getHeight();
            return tmpPreviewSize;
        }
    }

    private boolean needSnapPicture = false;
    private String snapPicturePath = null;

    /**
     * Only records the request. If it is called twice before the request is handled, only the last
     * path is kept.
     */
    public void snapPicture(String localPath) {
        snapPicturePath = localPath;
        needSnapPicture = true;
    }

    private MRecorderActions.OnTakePhotoListener takePhotoListener;

    public void setTakePhotoListener(MRecorderActions.OnTakePhotoListener listener) {
        takePhotoListener = listener;
    }

    public void setOnEncodeSizeChangeListener(MRecorderActions.OnEncodeSizeChangeListener listener) {
        onEncodeSizeChangeListener = listener;
    }

    public void setOnerrorListener(
            MRecorderActions.OnErrorListener onerrorListener) {
        mOnErrorListener = onerrorListener;
    }

    public void setOnRecordingStartedListener(
            MRecorderActions.OnRecordStartListener onRecordingStartedListener) {
        // Set under syncObj. The start worker reads this listener while holding mCodecSyn.
        synchronized (syncObj) {
            mOnRecordingStartedListener = onRecordingStartedListener;
        }
    }

    private MRecorderActions.OnFacedetectedListener mOnFaceDetectedListener = null;

    public void setOnFaceDetectedListener(MRecorderActions.OnFacedetectedListener listener) {
        mOnFaceDetectedListener = listener;
    }

    private MRecorderActions.OnRecordStoppedListener mOnRecordingStoppedListener = null;

    public void setOnRecordingStopedListener(
            MRecorderActions.OnRecordStoppedListener onRecordingStopedListener) {
        synchronized (syncObj) {
            mOnRecordingStoppedListener = onRecordingStopedListener;
        }
    }

    /**
     * Used by startRecording as the encoder frame rate when encoderGopMode is non-zero.
     */
    protected int mRenderFPS = 20;
    protected int mCameraFPS = 20;

    public int getCameraFPS() {
        return mCameraFPS;
    }

    public int getRenderFPS() {
        return mRenderFPS;
    }


    MRecorderActions.OnMMCVModelUploadListener mmcvModelUploadListener = null;

    public void setMmcvModelUploadListener(MRecorderActions.OnMMCVModelUploadListener listener) {
    }

    public boolean resetCamera(int cameraId, MRConfig config) {
        return true;
    }

    public void setOnBarenessCheckListener(MRecorderActions.OnBarenessCheckListener listener) {
    }

    public 	void setBarenessUploadListener(MRecorderActions.OnMMCVModelUploadListener listener) {
    }

    public void setDataRecycleModel(String recycleModel, String ProtoPath, int type){

    }

    private String barenessModelPath = null;
    public void setBarenessDetectModel(String modelPath) {
        barenessModelPath = modelPath;
    }


    private String barenessImagePath = null;
    public 	void setBarenessImagePath(String imagePath) {

    }

    private List<String> faceDetectModelPath = null;

    /*新人资源模型加载*/
    private boolean isNeedLoadModel = false;
    /**
     * Set by startPreview and cleared by stopPreview.
     */
    protected Object mScreenTexture;

    public void setFaceDetectModelPath(List<String> faceModelPath) {
        // Storing the paths also raises the flag that asks for the model to be loaded.
        faceDetectModelPath = faceModelPath;
        isNeedLoadModel = true;
    }

    private boolean isEyeClassicSwitch = false;
    /********************************获取特征点数据******************************/
    private MRecorderActions.OnFeatureDetectedListener onFeatureDetectedListener = null;
    private boolean isActiveFaceExpressionDetect = false;
    private boolean needFeatureData = false;

    public void setNeedFeatureData(boolean onOff) {
        needFeatureData = onOff;
    }

    public void setOnFeatureDetectedListener(MRecorderActions.OnFeatureDetectedListener listener) {
        onFeatureDetectedListener = listener;
    }

    public void setFaceExpressionDetectSwitch(boolean faceExpressionDetectSwitch) {
        isActiveFaceExpressionDetect = faceExpressionDetectSwitch;
    }

    public void setEyeClassicSwitch(boolean eyeClassicSwitch) {
        isEyeClassicSwitch = eyeClassicSwitch;
    }

    public void setSegmentDetect(boolean value){

    }
    protected long lastRenderDataGet = 0;
    protected int totalRenderDataGet = 0;


    private boolean isCameraGopBegin = true;

    public void setPreviewInfoListener(MultiRecorder.cameraPreviewInfo mPreviewInfoListener) {
        this.mPreviewInfoListener = mPreviewInfoListener;
    }

    protected long mAveProcessTime = 0;

    private MRecorderActions.OnEncodeSizeChangeListener onEncodeSizeChangeListener = null;


    public void setGestureDetector(Boolean enable) {
    }

    private boolean isFreezingFrame = false;


    EGL14Wrapper mDummyScreen = null;

    private byte[] originData;

    private RawDataInputRenderThread rawDataInputRenderThread;
    private SurfaceTextureInputRenderThread surfaceTextureInputRenderThread;
    /**
     * Created by prepare and shared by startPreview, selectDetectFilter, startRecording,
     * stopRecording and release.
     */
    private BitmapInputRenderThread bitmapInputRenderThread;
    SurfaceTexture mCameraTexture;

    public void renderFrame(float time)
    {
        if (bitmapInputRenderThread!=null)
        {
        }
    }

    EGL14Wrapper mCodecScreen = null;


    boolean isCameraError = false;
}
