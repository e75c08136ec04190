/*
 * Gives callers one facade over recording, camera, beauty, filter, sticker, makeup and
 * follow-video features by forwarding calls to a single RecordController built from the Context.
 * The manager keeps no state of its own beyond that controller and adds no ordering checks, so
 * results and call order come entirely from the controller. It also declares the nested contracts
 * that callers and the controller exchange: camera errors, camera and AR lifecycle events merged
 * with encoder status, Lua messages, raw preview frames, data-load completion, and an ICamera
 * abstraction whose cameraType selects CAMERA1 or CAMERA2. Some forwarding methods check the
 * controller for null and fall back to a default value or do nothing.
 */
package com.baidu.ugc.record;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.baidu.ar.DuMixCallback;
import com.baidu.ar.capture.ICaptureResult;
import com.baidu.minivideo.arface.IDumixRenderer;
import com.baidu.minivideo.arface.bean.BeautyEnableStatus;
import com.baidu.minivideo.arface.bean.BeautyType;
import com.baidu.minivideo.arface.bean.Filter;
import com.baidu.minivideo.arface.bean.Makeup;
import com.baidu.minivideo.arface.bean.Sticker;
import com.baidu.ugc.ar.statistics.been.LogInfo;
import com.baidu.ugc.bean.LocalAlbumInfo;
import com.baidu.ugc.editvideo.record.entity.TemplateInfo;
import com.baidu.ugc.editvideo.record.transition.VideoFollowData;
import com.baidu.ugc.record.controller.FollowRecordController;
import com.baidu.ugc.record.controller.RecordController;
import com.baidu.ugc.record.encoder.TextureMovieEncoder;
import com.baidu.ugc.record.listener.IOnTakePhotoListener;
import com.baidu.ugc.record.listener.OnSpeedCallback;
import com.baidu.ugc.texturereader.ITextureReader;
import com.baidu.ugc.utils.LuaMessageHelper;

import java.util.HashMap;
import java.util.List;

public class RecordManager implements IDumixRenderer, OnSpeedCallback {

    /**
     * Angles in degrees for the four quarter turns, typed float like the setRotation parameter.
     */
    public static final float ROTATION_0 = 0.0f;
    public static final float ROTATION_90 = 90.0f;
    public static final float ROTATION_180 = 180.0f;
    public static final float ROTATION_270 = 270.0f;
    private static final String TAG = "DuAr_RecordManager2";

    /**
     * Assigned once in the constructor and never reassigned in this class, so every call reaches
     * the same controller instance for the manager's whole life.
     */
    private RecordController mRecordController;

    /**
     * The controller exists as soon as the manager is constructed, so setters can be called right
     * away; the camera, AR size, gender and key arrive later through init.
     */
    public RecordManager(Context context) {
        mRecordController = new RecordController(context);
    }

    /**
     * The error arrives as a plain Object, so a receiver must check its runtime type before using
     * it.
     */
    public interface CameraStateListener {
        void onError(Object object);
    }

    /**
     * Because this extends the encoder status listener, the one object passed to
     * setOnStateChangedListener receives both camera or AR lifecycle events and encoder status
     * updates.
     */
    public interface OnStateChangedListener extends TextureMovieEncoder.OnEncoderStatusUpdateListener {
        void onCameraBeforeOpen();

        void onCameraOpenResult(boolean success);

        void onInitSuccess();

        void onCameraSizeChange(int width, int height);

        void onCheckFaceState(int state);

        void onCapture(ICaptureResult iCaptureResult);

        void onBeforeAr();
    }

    /**
     * Registered through setOnLuaMasCallback. It receives Lua messages as key/value maps, along
     * with beauty-enable and gender changes.
     */
    public interface OnLuaMsgCallback {
        void onLuaMessage(HashMap<String, Object> hashMap);

        void onBeautyEnableChanged(BeautyEnableStatus beautyEnableStatus);

        void onChangeGender(boolean isMale);
    }

    /**
     * 相机视频流回调数据
     */
    public interface PreviewCallback {
        /**
         * Passed to ICamera.startPreview together with the SurfaceTexture. Each frame arrives as a
         * byte array with an int format code.
         */
        void onPreviewFrame(byte[] data, int format);
    }

    /**
     * This is the type that init takes. Its own init takes a cameraType that matches CAMERA1 or
     * CAMERA2, and useCamera2 also switches the underlying implementation.
     */
    public interface ICamera {

        /**
         * The two accepted values for the cameraType argument of ICamera.init.
         */
        int CAMERA1 = 1;

        int CAMERA2 = 2;

        /**
         * 初始化
         */
        void init(int cameraType, int width, int height, boolean autoFormat);

        /**
         * 开启相机
         */
        boolean startPreview(SurfaceTexture previewSurface, PreviewCallback callback);

        /**
         * 调整焦距
         */
        void zoom(int distance);

        void onOrientationChanged();

        /**
         * 注册相机状态
         */
        void setCameraStateListener(CameraStateListener listener);

        /**
         * 释放相机
         */
        void release();

        /**
         * 相机是否正在预览
         */
        boolean isPreviewing();

        /**
         * 相机视频宽度
         */
        int getCameraWidth();

        /**
         * 相机视频高度
         */
        int getCameraHeight();

        /**
         * 是否是前置摄像头
         */
        boolean isCameraFront();

        void setCameraFront(boolean isFront);

        void setHighFps(boolean highFps);

        boolean isSurportHightFps();

        /**
         * 向相机注册存放数据的数组
         */
        void addCallbackBuffer(byte[] data);

        /**
         * 旋转角度
         */
        void setSurfaceRotation(int degrees);

        void setUseFaceFocus(boolean isUseFaceFocus);

        boolean isUseFaceFocus();

        void setUseFaceExposure(boolean isUseFaceExposure);

        boolean isUseFaceExposure();

        String getCameraInfo();

        /**
         * 底层使用camera2
         */
        void useCamera2(boolean usecamera2);

        /**
         * Takes the focus region as left, top, right and bottom edges.
         */
        void doFaceFocus(int left, int top, int right, int bottom);

        void doAutoFocus();

        /**
         * Takes a tap point along with the surface size, so the point is read relative to that
         * surface's width and height.
         */
        void doFocus(int x, int y, int surfaceWidth, int surfaceHeight);

        Camera.Parameters getCameraParams();

        int getImageFormate();

        boolean switchCamera();

        String getErrorMsg();
    }

    /**
     * Passed to loadData and stored on the controller before loading begins.
     */
    public interface OnDataLoadCallback {
        void onLoadFinish(boolean needFace);
    }

    public void captureByAr() {
        mRecordController.captureByAr();
    }

    /**
     * Only forwards onDestroy. The controller reference is not cleared here, so later calls on
     * this manager still reach the same controller.
     */
    public void destroy() {
        mRecordController.onDestroy();
    }

    public float getBeautyBlure() {
        return mRecordController.getBeautyBlure();
    }

    public float getBeautyWhite() {
        return mRecordController.getBeautyWhite();
    }

    public float getBigEye() {
        return mRecordController.getBigEye();
    }

    public String getCameraErrorInfo() {
        return mRecordController.getCameraErrorInfo();
    }

    public float getCheekThin() {
        return mRecordController.getCheekThin();
    }

    public List<List<Point>> getCurve() {
        return mRecordController.getCurve();
    }

    public Filter getFilter() {
        return mRecordController.getFilter();
    }

    public float getFilterLevel() {
        return mRecordController.getFilterLevel();
    }

    public int getPreviewHeight() {
        return mRecordController.getPreviewHeight();
    }

    public int getPreviewWidth() {
        return mRecordController.getPreviewWidth();
    }

    public String getSampleOriginFrameFile() {
        return mRecordController.getSampleOriginFrameFile();
    }

    public float getSpeed() {
        return mRecordController.getSpeed();
    }

    public Sticker getStickerEffect() {
        return mRecordController.getStickerEffect();
    }

    public String getStickerTab() {
        return mRecordController.getStickerTab();
    }

    public String getVideoAbsoluteFile() {
        return mRecordController.getVideoAbsoluteFile();
    }

    /**
     * Returns 0 instead of a ratio when no controller is held. A caller that divides by the result
     * must handle that case.
     */
    public float getVideoRatio() {
        if (mRecordController != null) {
            return mRecordController.getVideoRatio();
        }
        return 0;
    }

    /**
     * Hands the camera, AR output size, gender flag and key to the controller unchanged. For
     * example, 720 and 1280 are passed on as 720 and 1280, with no scaling or swapping here.
     */
    public void init(ICamera camera, int arWidth, int arHeight, boolean isMale, String key) {
        mRecordController.init(camera, arWidth, arHeight, isMale, key);
    }

    public boolean isFrontCamera() {
        return mRecordController.isFrontCamera();
    }

    public boolean isInitialized() {
        return mRecordController.isInitialized();
    }

    public boolean isMale() {
        return mRecordController.isMale();
    }

    public boolean isPreviewing() {
        return mRecordController.isPreviewing();
    }

    public boolean isRecording() {
        return mRecordController.isRecording();
    }

    public boolean isSameStyleVideoClose() {
        return mRecordController.isSameStyleVideoClose();
    }

    /**
     * The callback is stored before loading starts. If the two calls were swapped, a load that
     * finished during loadData could report to the previous callback or to none.
     */
    public void loadData(OnDataLoadCallback onDataLoadCallback) {
        mRecordController.setDataLoadCallback(onDataLoadCallback);
        mRecordController.loadData();
    }

    public boolean onTouchSmallWindow(MotionEvent motionEvent) {
        return mRecordController.onTouchSmallWindow(motionEvent);
    }

    public void pause() {
        mRecordController.onPause();
    }

    public void resume() {
        mRecordController.onResume();
    }

    /**
     * Turns a key from the annotated constant set into a message map with LuaMessageHelper, then
     * sends it through the map overload below.
     */
    public void sendMessage2Lua(@LuaMessageHelper.KEY_SEND_LUA_MESSAGE String key) {
        sendMessage2Lua(LuaMessageHelper.getLuaMessageByType(key));
    }

    /**
     * Takes a raw HashMap, so key and value types are not checked before the map reaches the
     * controller.
     */
    public void sendMessage2Lua(HashMap map) {
        mRecordController.sendMessage2Lua(map);
    }

    public void setAudioSource(int audioSource) {
        if (mRecordController != null) {
            mRecordController.setAudioSource(audioSource);
        }
    }

    public void setBeautyBlure(float blure) {
        mRecordController.setBeautyBlure(blure);
    }

    /**
     * The overloads share the key type and differ only in the value type. Java picks one from the
     * static type of value, so setBeautyValue(key, 1) calls the int version while
     * setBeautyValue(key, 1f) calls the float version.
     */
    @Override
    public void setBeautyValue(BeautyType key, float value) {
        mRecordController.setBeautyValue(key, value);
    }

    @Override
    public void setBeautyValue(BeautyType key, int value) {
        mRecordController.setBeautyValue(key, value);
    }

    @Override
    public void setBeautyValue(BeautyType key, String value) {
        mRecordController.setBeautyValue(key, value);
    }

    /**
     * Among the setBeautyValue overloads, only this one checks the controller for null; when there
     * is none, the call does nothing.
     */
    @Override
    public void setBeautyValue(BeautyType key, float[] values) {
        if (mRecordController != null) {
            mRecordController.setBeautyValue(key, values);
        }
    }

    public void setBeautyWhite(float white) {
        mRecordController.setBeautyWhite(white);
    }

    /**
     * Protected, unlike the surrounding public setters, so only subclasses and same-package
     * classes can set the camera facing directly; other callers use switchCamera.
     */
    protected void setCameraFace(boolean isFront) {
        mRecordController.setCameraFace(isFront);
    }

    public void setCameraSize(int width, int height) {
        mRecordController.setCameraSize(width, height);
    }

    public void setCaptureArea(float[] area) {
        mRecordController.setCaptureArea(area);
    }

    /**
     * Varargs: calling with no bitmaps forwards an empty array rather than null, and a single
     * bitmap arrives as a one-element array.
     */
    public void setCaptureImageResult(Bitmap... bitmaps) {
        if (mRecordController != null) {
            mRecordController.setCaptureImageResult(bitmaps);
        }
    }

    public void setCaseReset() {
        if (mRecordController != null) {
            mRecordController.setCaseReset();
        }
    }

    public void setCheckFaceArea(float[] area) {
        mRecordController.setCheckFaceArea(area);
    }

    public void setCheekThin(float thin) {
        mRecordController.setCheekThin(thin);
    }

    public void setCurve(List<List<Point>> points) {
        mRecordController.setCurve(points);
    }

    public void setDuMixCallback(DuMixCallback duMixCallback) {
        mRecordController.setDuMixCallback(duMixCallback);
    }

    public void setEnlargeEye(float eye) {
        mRecordController.setEnlargeEye(eye);
    }

    /**
     * Varargs as well: with no paths, the controller receives an empty String array.
     */
    public void setFamilyImageResult(String... paths) {
        if (mRecordController != null) {
            mRecordController.setFamilyImageResult(paths);
        }
    }

    public void setFamilyUploadMode(boolean familyUploadMode) {
        mRecordController.setFamilyUploadMode(familyUploadMode);
    }

    public void setFilter(Filter filter) {
        mRecordController.setFilter(filter);
    }

    public void setFilterLevel(float level) {
        mRecordController.setFilterLevel(level);
    }

    /**
     * The video to follow and its callback are supplied together in one call, so the controller
     * never receives one without the other.
     */
    public void setFollowRecord(VideoFollowData videoFollowData, FollowRecordController.FollowRecordCallBack followRecordCallBack) {
        mRecordController.setFollowRecord(videoFollowData, followRecordCallBack);
    }

    public void setGLSurfaceView(GLSurfaceView gLSurfaceView) {
        mRecordController.setGLSurfaceView(gLSurfaceView);
    }

    public void setHighFPS(boolean isHighFPS) {
        mRecordController.setHighFPS(isHighFPS);
    }

    public void setInitFilterPath(String str) {
        if (mRecordController != null) {
            mRecordController.setInitFilterPath(str);
        }
    }

    public void setIsKsongMode(boolean isKsongMode) {
        if (mRecordController != null) {
            mRecordController.setIsKsongMode(isKsongMode);
        }
    }

    public void setLogInfo(LogInfo logInfo) {
        if (mRecordController != null) {
            mRecordController.setLogInfo(logInfo);
        }
    }

    public void setMakeup(Makeup makeup) {
        mRecordController.setMakeup(makeup);
    }

    public void setMakeupEnable(boolean makeupEnable) {
        if (mRecordController != null) {
            mRecordController.setMakeupEnable(makeupEnable);
        }
    }

    public void setMakeupValue(BeautyType beautyType, float value) {
        mRecordController.setMakeupValue(beautyType, value);
    }

    public void setNeedFace() {
        if (mRecordController != null) {
            mRecordController.setNeedFace();
        }
    }

    public void setNeedVolume(boolean isNeedVolume) {
        if (mRecordController != null) {
            mRecordController.setNeedVolume(isNeedVolume);
        }
    }

    public void setOnFrameAvailable(SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener) {
        mRecordController.setOnFrameAvailable(onFrameAvailableListener);
    }

    /**
     * The method name is spelled as declared; it registers the OnLuaMsgCallback described above.
     */
    public void setOnLuaMasCallback(OnLuaMsgCallback onLuaMsgCallback) {
        mRecordController.setOnLuaMasCallback(onLuaMsgCallback);
    }

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        mRecordController.setOnStateChangedListener(onStateChangedListener);
    }

    public void setOverrideDefaultParm(boolean isOverrideDefaultParm) {
        mRecordController.setOverrideDefaultParm(isOverrideDefaultParm);
    }

    public boolean setPhotoStickerEffect(LocalAlbumInfo localAlbumInfo) {
        return mRecordController.setPhotoStickerEffect(localAlbumInfo);
    }

    public void setRecordConfigRecordHevcVideo(boolean hevc) {
        if (mRecordController != null) {
            mRecordController.setRecordConfigRecordHevcVideo(hevc);
        }
    }

    /**
     * The float value goes to the controller as is; the ROTATION_ constants supply 0, 90, 180 and
     * 270.
     */
    public void setRotation(float f) {
        mRecordController.setRotation(f);
    }

    public void setSampleFrameSwitch(boolean isSampleFrameOpen) {
        mRecordController.setSampleFrameSwitch(isSampleFrameOpen);
    }

    public void setShowDefBeautifulValue(boolean z) {
        mRecordController.setShowDefBeautifulValue(z);
    }

    public void setShowDefFilterValue(boolean isShowDefFilterValue) {
        if (mRecordController != null) {
            mRecordController.setShowDefFilterValue(isShowDefFilterValue);
        }
    }

    /**
     * Through OnSpeedCallback, a speed chosen by another component is pushed straight into the
     * controller. getSpeed reads it back from the controller, since no copy is kept here.
     */
    @Override
    public void setSpeed(float speed) {
        mRecordController.setSpeed(speed);
    }

    /**
     * The sticker and its tab name are sent together. getStickerTab and getStickerEffect read them
     * back from the controller, and the boolean result is the controller's own.
     */
    public boolean setStickerEffect(Sticker sticker, String tabName) {
        return mRecordController.setStickerEffect(sticker, tabName);
    }

    public void setTemplateEffect(TemplateInfo templateInfo) {
        mRecordController.setTemplateEffect(templateInfo);
    }

    public void setTextureReader(ITextureReader iTextureReader) {
        mRecordController.setTextureReader(iTextureReader);
    }

    /**
     * The boolean comes straight from the controller, and the path is not checked here.
     */
    public boolean setVideoPath(String path) {
        return mRecordController.setVideoPath(path);
    }

    public void setVideoRatio(float ratio) {
        if (mRecordController != null) {
            mRecordController.setVideoRatio(ratio);
        }
    }

    public void setWaitingDrawFrame(boolean waitingDrawFrame) {
        if (mRecordController != null) {
            mRecordController.setWaitingDrawFrame(waitingDrawFrame);
        }
    }

    /**
     * 开始录制
     */
    public boolean startRecording() {
        // The result comes straight from the controller. Because no recording flag is kept here,
        // isRecording also asks the controller.
        return mRecordController.startRecording();
    }

    /**
     * 结束录制
     */
    public boolean stopRecording() {
        return mRecordController.stopRecording();
    }

    public void surfaceCreateFollowRecord() {
        mRecordController.surfaceCreateFollowRecord();
    }

    public void switchCamera() {
        mRecordController.switchCamera();
    }

    /**
     * The two int arguments are passed through unchanged; the single-argument overload below
     * leaves them to the controller.
     */
    public void takePhoto(int i, int i2, IOnTakePhotoListener onTakePhotoListener) {
        mRecordController.takePhoto(i, i2, onTakePhotoListener);
    }

    public void takePhoto(IOnTakePhotoListener onTakePhotoListener) {
        mRecordController.takePhoto(onTakePhotoListener);
    }

    public void updateFollowRecordStatus(int status) {
        mRecordController.updateFollowRecordStatus(status);
    }

    /**
     * Takes a speed at the moment recording ends, separate from setSpeed. With no controller, the
     * call is silently skipped.
     */
    public void endRecording(float speed) {
        if (mRecordController != null) {
            mRecordController.endRecording(speed);
        }
    }

    /**
     * The time is forwarded without conversion. getFollowVideoPosition reads the position back and
     * returns 0 when no controller is held.
     */
    public void seekFollowVideo(long time) {
        if (mRecordController != null) {
            mRecordController.seekFollowVideo(time);
        }
    }

    public void startFollowVideo() {
        if (mRecordController != null) {
            mRecordController.startFollowVideo();
        }
    }

    public void pauseFollowVideo() {
        if (mRecordController != null) {
            mRecordController.pauseFollowVideo();
        }
    }

    /**
     * Returns false when no controller is held, which is the same answer as for a video that is
     * not playing.
     */
    public boolean isFollowVideoPlaying() {
        if (mRecordController != null) {
            return mRecordController.isFollowVideoPlaying();
        }
        return false;
    }

    public long getFollowVideoPosition() {
        if (mRecordController != null) {
            return mRecordController.getFollowVideoPosition();
        }
        return 0;
    }

    public void setFollowVolume(float followVolume) {
        if (mRecordController != null) {
            mRecordController.setFollowVolume(followVolume);
        }
    }

    /**
     * Returns the controller's array directly, with no fallback value.
     */
    public int[] getFollowVideoWindowSize() {
        return mRecordController.getFollowVideoWindowSize();
    }

    public void setFollowVideoLoop(boolean followVideoLoop) {
        if (mRecordController != null) {
            mRecordController.setFollowVideoLoop(followVideoLoop);
        }
    }

    /**
     * Returns false when no controller is held.
     */
    public boolean getFollowVideoFocused() {
        if (mRecordController != null) {
            return mRecordController.getFollowVideoFocused();
        }
        return false;
    }

    public void setFollowVideoFocused(boolean focused) {
        if (mRecordController != null) {
            mRecordController.setFollowVideoFocused(focused);
        }
    }

    /**
     * Each of these touch methods returns the controller's boolean, which a caller can use as the
     * consumed flag for its own touch handling.
     */
    public boolean onTouchFollowVideo(MotionEvent event) {
        return mRecordController.onTouchFollowVideo(event);
    }

    public boolean onTouchRecordVideo(MotionEvent event) {
        return mRecordController.onTouchRecordVideo(event);
    }

    public boolean changeSameStyleVideoLocation(MotionEvent event) {
        return mRecordController.changeSameStyleVideoLocation(event);
    }

    public boolean onTouchHandleFollowVideo(MotionEvent event) {
        return mRecordController.onTouchHandleFollowVideo(event);
    }

    public void closeSameStyleVideo() {
        mRecordController.closeSameStyleVideo();
    }

    /**
     * Returns false when no controller is held, so the quality tool is reported as unavailable.
     */
    public boolean isQualityToolAvailable() {
        if (mRecordController != null) {
            return mRecordController.isQualityToolAvailable();
        }
        return false;
    }

    public void setUseFaceFocusExposure(boolean useFaceFocus, boolean useFaceExposure) {
    }

    public float getVideoQualityValueDebug(String key) {
        return 0;
    }

    public void setLutFilterForDebug(String lutName) {
    }

    public void setRecordRawVideoSwitchForDebug(boolean isNeedSaveRaw) {
    }

    public void sendMeesage2LuaForVideoQualityDebug(String key, float value) {
    }

    public void sendMeesage2LuaForVideoQualityDebug(HashMap hashMap) {
    }

    public void setQulityToolSwitchForDebug(boolean isOpen) {
    }

    public void loadCaseForQualityDebug(String caseName) {
    }
}
