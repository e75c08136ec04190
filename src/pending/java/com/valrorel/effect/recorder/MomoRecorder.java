/*
 * Wraps a VideoClient, created on demand, and passes camera preview, recording, photo, face-effect
 * and detection calls on to it. Many settings and listeners are kept in fields, so values given
 * before prepare are handed to the client inside prepare; later calls to those setters update the
 * field and also forward at once when a client exists. The lifecycle methods (prepare, preview,
 * recording, camera reset and release) lock syncOp so they do not interleave. The client reports
 * visual size changes back through onVisualSizeChanged, which resizes the stored SurfaceHolder on
 * the main thread, and release drops the listeners and the client.
 */
package com.valrorel.effect.recorder;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.core.glcore.camera.ICamera;
import com.core.glcore.config.MRConfig;
import com.core.glcore.config.MRCoreParameters;
import com.core.glcore.config.Size;
import com.core.glcore.util.Log4Cam;
import com.valrorel.effect.VideoClient;
import com.valrorel.effect.config.MRecorderActions;
import com.valrorel.effect.model.VideoFragment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;

public class MomoRecorder implements VideoClient.VisualSizeChangeListener {

    private final String TAG = MomoRecorder.class.getSimpleName();

    /**
     * Kept here so that prepare can hand them to a client built later; the start and stop pair is
     * also set again on every startRecording.
     */
    private MRecorderActions.OnRecordStartListener mOnRecordingStartedListener = null;
    private MRecorderActions.OnRecordStoppedListener mOnRecordingStoppedListener = null;
    private MRecorderActions.OnErrorListener mOnErrorListener = null;
    private MRecorderActions.OnFacedetectedListener facedetectedListener = null;

    private MRecorderActions.OnTakePhotoListener takePhotoListener = null;
    private MRecorderActions.OnMMCVModelUploadListener mmcvModelUploadListener = null;
    private MRecorderActions.OnBarenessCheckListener barenessCheckListener = null;
    private MRecorderActions.OnMMCVModelUploadListener barenessUploadListener = null;

    /**
     * Face settings kept so that prepare can replay them onto a new client; eyeScale starts at the
     * Java default of 0.0f.
     */
    private boolean doFaceDetect = false;
    private boolean drawPointerDebug = false;

    private int faceBeautiful = 0;
    private float eyeScale;
    private float faceThinScale = 0.0f;
    private int warpType = 1;

    /**
     * 相机设置监听
     */
    private ICamera.onCameraSetListener cameraSetListener;

    /**
     * Written by updateSurfaceSize and read later by the runnable it posts to the main thread.
     */
    private int surfaceWidth = 0;
    private int surfaceHeight = 0;

    /**
     * Saved by prepare and read again by startRecording, for the rotation, and by resetCamera.
     */
    private MRConfig mrConfig;
    /**
     * Null until initVideoClient builds it and again after release, so most methods check it and
     * do nothing without it.
     */
    VideoClient mVideoClient;

    /**
     * Single lock for the lifecycle calls; Java monitors are reentrant, so release can call
     * setters that take the same lock.
     */
    final Object syncOp = new Object();
    /**
     * Weak references, so holding the recorder does not keep the Context or SurfaceHolder from
     * being garbage collected; get() may return null later.
     */
    WeakReference<Context> mActivity;
    WeakReference<SurfaceHolder> mHolder;

    /**
     * One parameter object for the recorder's whole life: filled by initCoreParams, passed to the
     * VideoClient constructor, then changed in place by setVisualSize, startRecording and the
     * parameter-change callback.
     */
    private MRCoreParameters mrCoreParameters = new MRCoreParameters();

    /**
     * Stored as well as forwarded, so a value set before prepare still reaches the client.
     */
    public void setDrawPointerDebug(boolean open) {
        drawPointerDebug = open;
        if (mVideoClient != null) {
            mVideoClient.setDrawPointerDebug(drawPointerDebug);
        }
    }

    /**
     * Not stored: a value given while there is no client is dropped.
     */
    public void setAdjustBrightnessInterval(int interval) {
        if (mVideoClient != null) {
            mVideoClient.setAdjustBrightnessInterval(interval);
        }
    }

    /**
     * Builds the client at most once and only on API 19 (KitKat) or later; on older versions
     * mVideoClient stays null.
     */
    public void initVideoClient(MRCoreParameters coreParameters) {
        if (mVideoClient == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mVideoClient = new VideoClient(coreParameters);
        }
    }

    /**
     * Returns false only when the client's own prepare fails and true otherwise; every stored
     * setting and listener is applied before that call, so the client is configured before it
     * opens the camera.
     */
    public boolean prepare(Context context, int cameraId, final MRConfig config) {

        boolean ret = true;
        synchronized (syncOp) {
            mActivity = new WeakReference<Context>(context);
            mrConfig = config;
            // Must run before initVideoClient, because a client created now receives
            // mrCoreParameters in its constructor and should see the config's values.
            initCoreParams(config);

            initVideoClient(mrCoreParameters);
            // Registers this recorder so size changes from the client reach updateSurfaceSize.
            mVideoClient.setVisualSizeChangeListener(this);
            mVideoClient.setOnRecordingStartedListener(mOnRecordingStartedListener);
            mVideoClient.setOnRecordingStopedListener(mOnRecordingStoppedListener);
            mVideoClient.setOnCameraSetListener(cameraSetListener);
            mVideoClient.setOnerrorListener(mOnErrorListener);
            mVideoClient.setDoFaceDetected(doFaceDetect);
            mVideoClient.setFaceBeautiful(faceBeautiful);
            mVideoClient.setFaceEyeScale(eyeScale);
            mVideoClient.setFaceThinScale(faceThinScale);
            mVideoClient.setWarpFaceType(warpType);
            mVideoClient.setDrawPointerDebug(drawPointerDebug);

            // The callback reads the rotation from the config given to this prepare call, not from
            // mrConfig, so a later prepare with another config installs a new callback.
            mVideoClient.setCheckParameterListener(new VideoClient.OnParameterChangedListener() {
                @Override
                public void onParameterChanged() {
                    mrCoreParameters.videoRotation = config.getVideoRotation();
                }
            });

            mVideoClient.setOnFaceDetectedListener(facedetectedListener);
            mVideoClient.setTakePhotoListener(takePhotoListener);
            mVideoClient.setMmcvModelUploadListener(mmcvModelUploadListener);
            mVideoClient.setOnBarenessCheckListener(barenessCheckListener);
            mVideoClient.setBarenessUploadListener(barenessUploadListener);

            if (!mVideoClient.prepare(cameraId, config)) {
                ret = false;
            }
        }

        return ret;
    }

    public void startPreview(Object surfaceTexture) {
        synchronized (syncOp) {
            mVideoClient.startPreview(surfaceTexture);
        }
    }

    /**
     * Keeps the holder so that updateSurfaceSize and the no-argument startPreview can find it;
     * only its Surface goes to the client.
     */
    public void startPreview(SurfaceHolder surfaceHolder) {
        synchronized (syncOp) {
            mHolder = new WeakReference<>(surfaceHolder);
            if (mVideoClient != null) {
                mVideoClient.startPreview(surfaceHolder.getSurface());
            }
        }
    }

    /**
     * Does nothing when no holder was set or it has been collected. The size is stored in fields
     * and setFixedSize runs on the main thread through handler; the runnable reads the fields when
     * it runs, so if 720x1280 and then 1080x1920 arrive before it runs, both queued runnables
     * apply 1080x1920.
     */
    protected void updateSurfaceSize(final int width, final int height) {
        if (mHolder != null) {
            final SurfaceHolder holder = mHolder.get();
            if (holder != null) {
                surfaceHeight = height;
                surfaceWidth = width;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        holder.setFixedSize(surfaceWidth, surfaceHeight);
                    }
                });
            }
        }
    }

    public void stopPreview() {
        synchronized (syncOp) {
            if (mVideoClient != null) {
                mVideoClient.stopPreview();
            }
        }
    }

    public void setMediaOutPath(String path) {
        synchronized (syncOp) {
            if (mVideoClient != null) {
                mVideoClient.setMediaOutputPath(path);
            }
        }
    }

    /**
     * not null is not needed ,if rt-fragements sdk
     * in case your pass a error out path,you can reset it befor record start
     *
     * @param strPath
     */
    public void startRecording(@Nullable String strPath) {
        // Rotation is copied from mrConfig again here, so a rotation changed on the config after
        // prepare takes effect for this recording. A non-empty strPath replaces the output path; a
        // null or empty one keeps the path set earlier through setMediaOutPath, and if that is
        // also empty a RuntimeException is thrown before recording starts.
        synchronized (syncOp) {
            if (mVideoClient != null) {
                mrCoreParameters.videoRotation = mrConfig.getVideoRotation();
                // Set again on each start, so the listeners stored now are the ones the client
                // uses.
                mVideoClient.setOnRecordingStartedListener(mOnRecordingStartedListener);
                mVideoClient.setOnRecordingStopedListener(mOnRecordingStoppedListener);

                if (!TextUtils.isEmpty(strPath)) {
                    mVideoClient.setMediaOutputPath(strPath);
                } else {
                    if (TextUtils.isEmpty(mVideoClient.getMediaOutPath())) {
                        throw new RuntimeException("Video Output is Null!");
                    }
                }

                mVideoClient.startRecording();
            }
        }
    }

    public VideoFragment stopRecording() {

        // Returns null when there is no client; the return inside the synchronized block releases
        // the lock as it leaves.
        synchronized (syncOp) {
            VideoFragment fragment = null;
            if (mVideoClient != null) {
                fragment = mVideoClient.stopRecording();
            }
            return fragment;
        }
    }

    /**
     * Copies every config value into the shared parameters, including the visual size, which
     * overwrites any size set earlier by setVisualSize.
     */
    private void initCoreParams(final MRConfig config) {
        mrCoreParameters.visualWidth = config.getVisualSize().getWidth();
        mrCoreParameters.visualHeight = config.getVisualSize().getHeight();
        mrCoreParameters.videoBitrate = config.getVideoBitRate();
        mrCoreParameters.videoFPS = config.getVideoFPS();
        mrCoreParameters.videoRotation = config.getVideoRotation();
        mrCoreParameters.previewBufferCount = config.getPreviewBufferCount();
        mrCoreParameters.threadPauseTimeForData = config.getThreadPauseForData();
        mrCoreParameters.encoderGopMode = config.getEncoderGopMode();
        mrCoreParameters.scaleMode = config.getScaleMode();
        mrCoreParameters.scaleRatio = config.getScaleRatio();
        mrCoreParameters.useDefaultEncodeSize = config.getUseDefaultEncodeSize();
        mrCoreParameters.audioRecoderSampleRate = config.getAudioSampleRate();
        mrCoreParameters.audioRecoderChannelConfig = config.getAudioChannels();
    }

    public void switchCamera(int cameraId) {
    }

    /**
     * Passes the config saved by prepare together with the new camera id.
     */
    public void resetCamera(int cameraId) {
        synchronized (syncOp) {
            if (mVideoClient != null) {
                mVideoClient.resetCamera(cameraId, mrConfig);
            }
        }
    }

    /**
     * A null listener clears it both here and on the client; unsetListeners relies on this.
     */
    public void setOnRecordStartedListener(MRecorderActions.OnRecordStartListener onRecordingStartedListener) {
        synchronized (syncOp) {
            mOnRecordingStartedListener = onRecordingStartedListener;
            if (mVideoClient != null) {
                mVideoClient.setOnRecordingStartedListener(mOnRecordingStartedListener);
            }
        }
    }

    public void setOnRecordStoppedListener(MRecorderActions.OnRecordStoppedListener onRecordingStoppedListener) {
        synchronized (syncOp) {
            mOnRecordingStoppedListener = onRecordingStoppedListener;
            if (mVideoClient != null) {
                mVideoClient.setOnRecordingStopedListener(mOnRecordingStoppedListener);
            }
        }
    }

    public void setDoFaceDetect(boolean doFaceDetect) {
        synchronized (syncOp) {
            this.doFaceDetect = doFaceDetect;
            if (mVideoClient != null) {
                mVideoClient.setDoFaceDetected(doFaceDetect);
            }
        }
    }

    public void setFaceBeautiful(int faceBeautiful) {
        synchronized (syncOp) {
            this.faceBeautiful = faceBeautiful;
            if (mVideoClient != null) {
                mVideoClient.setFaceBeautiful(faceBeautiful);
            }
        }
    }

    /**
     * Not synchronized, unlike the lifecycle calls, and not stored.
     */
    public void focusOnRect(Rect focusArea, Camera.AutoFocusCallback callback) {
        if (mVideoClient != null) {
            mVideoClient.focusOnRect(focusArea, callback);
        }
    }

    public void setFaceEyeScale(float eyeScale) {
        this.eyeScale = eyeScale;
        if (mVideoClient != null) {
            mVideoClient.setFaceEyeScale(eyeScale);
        }
    }

    public void setFaceThinScale(float thinScale) {
        this.faceThinScale = thinScale;
        if (mVideoClient != null) {
            mVideoClient.setFaceThinScale(faceThinScale);
        }
    }

    public void setAwlFaceType(int type) {
        this.warpType = type;
        if (mVideoClient != null) {
            mVideoClient.setWarpFaceType(warpType);
        }
    }

    /**
     * true keeps the current warpType; false sets it to 0, so after setFaceWarp(false) a later
     * setFaceWarp(true) still sends 0 until setAwlFaceType gives a type again.
     */
    public void setFaceWarp(boolean warp) {
        warpType = warp ? warpType : 0;
        if (mVideoClient != null) {
            mVideoClient.setWarpFaceType(warpType);
        }
    }

    /**
     * Not stored: only a client that exists now receives it.
     */
    public void setSegmentDetect(boolean enable) {
        if (mVideoClient != null) {
            mVideoClient.setSegmentDetect(enable);
        }
    }

    public void setGestureDetector(Boolean aBoolean) {
        if (mVideoClient != null) {
            mVideoClient.setGestureDetector(aBoolean);
        }
    }

    /**
     * Called by the client registered in prepare; only resizes the SurfaceHolder.
     */
    @Override
    public void onVisualSizeChanged(int width, int height) {
        updateSurfaceSize(width, height);
    }

    /**
     * Order matters: listeners are cleared first, the size listener is detached before the client
     * is released, and handler is dropped last, because updateSurfaceSize posts through handler.
     * Setting mVideoClient to null turns later forwarding calls into no-ops.
     */
    public void release() {
        synchronized (syncOp) {
            unsetListeners();
            if (mVideoClient != null) {
                mVideoClient.setVisualSizeChangeListener(null);
                mVideoClient.release();
                mVideoClient = null;
            }

            if (mHolder != null) {
                mHolder.clear();
            }

            if (handler != null) {
                handler = null;
            }
        }
    }

    /**
     * Calls the public setters with null; those that lock syncOp reenter the lock already held by
     * release.
     */
    private void unsetListeners() {
        setOnRecordStartedListener(null);
        setOnRecordStoppedListener(null);
        setOnErrorListener(null);
        setOnPreparedListener(null);
        setOnCameraSetListener(null);
        setOnFPSChangeListener(null);
    }

    /**
     * Returns false for a null or empty path without touching the file system, otherwise whether
     * the file exists.
     */
    private boolean isFileExist(String modelPath) {
        if (TextUtils.isEmpty(modelPath)) {
            return false;
        }

        File file = new File(modelPath);
        return file.exists();
    }

    public void loadGestureModel(String modelPath) {
    }

    public void loadSegmentModel(String modelPath) {

    }

    public void loadFaceModel() {

    }

    /**
     * Returns false when there is no client.
     */
    public boolean isFrontCamera() {
        return mVideoClient != null && mVideoClient.isFrontCamera();
    }

    public void selectFaceDetectFilter(BasicFilter filter) {
        if (mVideoClient != null) {
            mVideoClient.selectDetectFilter(filter);
        }
    }

    public void addFilterToDestory(BasicFilter filter) {
        if (mVideoClient != null) {
            mVideoClient.addFilterToDestroy(filter);
        }
    }

    /**
     * Only stores the holder; the preview starts when the no-argument startPreview is called.
     */
    public void setPreviewDisplay(SurfaceHolder holder) {

        synchronized (syncOp) {
            mHolder = new WeakReference<>(holder);
        }
    }

    /**
     * Needs a holder from setPreviewDisplay or startPreview(SurfaceHolder) that has not been
     * collected, otherwise it throws "Invalid surfaceHolder". After the preview starts, the visual
     * size is set to the surface frame size. Every failure is logged and then rethrown to the
     * caller.
     */
    public void startPreview() throws Throwable {

        synchronized (syncOp) {
            try {
                if (mHolder == null || mHolder.get() == null) {
                    throw new Exception("Invalid surfaceHolder");
                }

                mVideoClient.startPreview(mHolder.get().getSurface());
                setVisualSize(mHolder.get().getSurfaceFrame().width(), mHolder.get().getSurfaceFrame().height());
            } catch (Throwable e) {
                Log4Cam.e(e.getMessage());
                throw e;
            }
        }
    }

    /**
     * Bound to the main looper whatever thread builds the recorder, so posted runnables run on the
     * main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Stored for prepare, but without taking syncOp.
     */
    public void setOnErrorListener(MRecorderActions.OnErrorListener listener) {
        mOnErrorListener = listener;
        if (mVideoClient != null) {
            mVideoClient.setOnerrorListener(mOnErrorListener);
        }
    }

    // 暂不使用
    public void setOnPreparedListener(MRecorderActions.OnPreparedListener onMRPreparedListener) {

    }

    public void setOnFPSChangeListener(MRecorderActions.OnFpsChangeListener onFpsChangeListener) {
    }

    /**
     * Stored under the lock, so prepare and this setter do not interleave.
     */
    public void setOnCameraSetListener(ICamera.onCameraSetListener onCameraSetListener) {
        synchronized (syncOp) {
            this.cameraSetListener = onCameraSetListener;
            if (mVideoClient != null) {
                mVideoClient.setOnCameraSetListener(onCameraSetListener);
            }
        }
    }

    /**
     * Writes the size into the shared parameters and asks the client to apply it; returns the
     * client's Size, or null when there is no client, in which case the values wait for the next
     * client to be built.
     */
    public Size setVisualSize(int width, int height) {
        mrCoreParameters.visualWidth = width;
        mrCoreParameters.visualHeight = height;
        return mVideoClient != null ? mVideoClient.updateVisualSize() : null;
    }

    /**
     * Returns 0 when there is no client, and so does getRenderFPS.
     */
    public int getCameraFPS() {
        return mVideoClient != null ? mVideoClient.getCameraFPS() : 0;
    }

    public int getRenderFPS() {
        return mVideoClient != null ? mVideoClient.getRenderFPS() : 0;
    }

    /**
     * Stored so prepare can hand it to a client built later.
     */
    public void setFacedetectedListener(MRecorderActions.OnFacedetectedListener facedetectedListener) {
        this.facedetectedListener = facedetectedListener;
        if (mVideoClient != null) {
            mVideoClient.setOnFaceDetectedListener(this.facedetectedListener);
        }
    }

    /**
     * Does nothing without a client; the result is delivered through the listener set with
     * setOnTakePhotoListener.
     */
    public void takePhoto(String path) {
        if (mVideoClient != null) {
            mVideoClient.snapPicture(path);
        }
    }

    /**
     * 设置拍照片 获取 bitmap 的回调
     *
     * @param takePhotoListener
     */
    public void setOnTakePhotoListener(MRecorderActions.OnTakePhotoListener takePhotoListener) {
        this.takePhotoListener = takePhotoListener;
        if (mVideoClient != null) {
            mVideoClient.setTakePhotoListener(this.takePhotoListener);
        }
    }

    /**
     * 判断是否支持FlashOn 模式
     *
     * @return
     */
    public boolean isSupportFlashOnMode() {
        // Returns false when there is no client.
        return mVideoClient != null ? mVideoClient.isSupportFlashOnMode() : false;
    }

    /**
     * 判断是否支持FlashAuto 模式
     *
     * @return
     */
    public boolean isSupportFlashAutoMode() {
        return mVideoClient != null ? mVideoClient.isSupportFlashAutoMode() : false;
    }

    /**
     * The mode string is passed to the client unchanged.
     */
    public void setFlashMode(String mode) {
        if (mVideoClient != null) {
            mVideoClient.setFlashMode(mode);
        }
    }

    public void setDigimonMode(boolean enable, String modelPath, String config1path, String config2path) {

    }

    /**
     * 开启特征点数据采集
     *
     * @param needFeatureData
     */
    public void setNeedFeatureData(boolean needFeatureData) {
        // Not stored: feature data is enabled only on a client that exists now, so call this after
        // prepare.
        if (mVideoClient != null) {
            mVideoClient.setNeedFeatureData(needFeatureData);
        }
    }

    /**
     * 设置特征点数据
     *
     * @param mOnFeatureDetectedListener
     */
    public void setOnFeatureDetectedListener(MRecorderActions.OnFeatureDetectedListener mOnFeatureDetectedListener) {
        // Not stored either; a listener set before prepare never reaches the client.
        if (mVideoClient != null) {
            mVideoClient.setOnFeatureDetectedListener(mOnFeatureDetectedListener);
        }
    }

    public void setFaceExpressionDetectSwitch(boolean on) {
        if (mVideoClient != null) {
            mVideoClient.setFaceExpressionDetectSwitch(on);
        }
    }

    public void setPreviewInfoListener(MultiRecorder.cameraPreviewInfo previewInfo) {
        if (mVideoClient != null) {
            mVideoClient.setPreviewInfoListener(previewInfo);
        }
    }

    /**
     * Not stored; set it after prepare.
     */
    public void setOnEncodeSizeChangeListener(MRecorderActions.OnEncodeSizeChangeListener onEncodeSizeChangeListener) {
        if (mVideoClient != null) {
            mVideoClient.setOnEncodeSizeChangeListener(onEncodeSizeChangeListener);
        }
    }

    /**
     * Stored and handed to the client in prepare, like the two bareness listeners below.
     */
    public void setMmcvModelUploadListener(MRecorderActions.OnMMCVModelUploadListener mmcvModelUploadListener) {
        this.mmcvModelUploadListener = mmcvModelUploadListener;
        if (mVideoClient != null) {
            mVideoClient.setMmcvModelUploadListener(this.mmcvModelUploadListener);
        }
    }

    public void setOnBarenessCheckListener(MRecorderActions.OnBarenessCheckListener barenessCheckListener) {
        this.barenessCheckListener = barenessCheckListener;
        if (mVideoClient != null) {
            mVideoClient.setOnBarenessCheckListener(this.barenessCheckListener);
        }
    }

    public void setBarenessUploadListener(MRecorderActions.OnMMCVModelUploadListener barenessUploadListener) {
        this.barenessUploadListener = barenessUploadListener;
        if (mVideoClient != null) {
            mVideoClient.setBarenessUploadListener(this.barenessUploadListener);
        }
    }

    /**
     * 数据回收模型相关接口
     *
     * @param modelPath
     * @param configPath
     * @param loop_num
     */
    public void setDataRecycleModel(String modelPath, String configPath, int loop_num) {
        // Model path, config path and loop count go to the client unchanged, and nothing is
        // stored.
        if (mVideoClient != null) {
            mVideoClient.setDataRecycleModel(modelPath, configPath, loop_num);
        }
    }

    /**
     * baren 检测字段
     *
     * @param modelPath
     */
    public void setBarenessDetectModel(String modelPath) {
        if (mVideoClient != null) {
            mVideoClient.setBarenessDetectModel(modelPath);
        }
    }

    /**
     * 设置裸露检测图片存放的路径
     *
     * @param path
     */
    public void setBarenessUploadImagePath(String path) {
        if (mVideoClient != null) {
            mVideoClient.setBarenessImagePath(path);
        }
    }

    /**
     * 设置人脸检测模型文件的路径
     *
     * @param paths
     */
    public void setFaceDetectModelPath(List<String> paths) {
        // Not stored: the paths only reach a client that exists now.
        if (mVideoClient != null) {
            mVideoClient.setFaceDetectModelPath(paths);
        }
    }

    /**
     * 切换至眼睛放大 经典模式
     *
     * @param isClassic
     */
    public void setEyeClassicSwitch(boolean isClassic) {
        if (mVideoClient != null) {
            mVideoClient.setEyeClassicSwitch(isClassic);
        }
    }

    /**
     * Forwards the timestamp to the client; does nothing once release has run.
     */
    public void renderFrame(float timestamp) {
        if (mVideoClient != null) {
            mVideoClient.renderFrame(timestamp);
        }
    }
}
