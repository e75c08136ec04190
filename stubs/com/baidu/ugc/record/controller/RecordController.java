// Stand-in for the AR recording engine's controller that RecordManager forwards every call to
// (camera preview through the AR face engine, beauty, filters, stickers, recording, follow-video).
// The engine is not part of this build: setters do nothing, getters answer 0, false or null,
// isInitialized/isPreviewing/isRecording stay false, and startRecording/stopRecording/
// setVideoPath/setStickerEffect answer false, as they do when the engine could not start.
// The camera and listener arguments (RecordManager.ICamera and its callbacks) are taken as Object,
// since nothing here calls them.
package com.baidu.ugc.record.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.baidu.ar.DuMixCallback;
import com.baidu.minivideo.arface.bean.BeautyType;
import com.baidu.minivideo.arface.bean.Filter;
import com.baidu.minivideo.arface.bean.Makeup;
import com.baidu.minivideo.arface.bean.Sticker;
import com.baidu.ugc.ar.statistics.been.LogInfo;
import com.baidu.ugc.bean.LocalAlbumInfo;
import com.baidu.ugc.editvideo.record.entity.TemplateInfo;
import com.baidu.ugc.editvideo.record.transition.VideoFollowData;
import com.baidu.ugc.record.listener.IOnTakePhotoListener;
import com.baidu.ugc.texturereader.ITextureReader;

import java.util.HashMap;
import java.util.List;

public class RecordController {

    public RecordController(Context context) {
    }

    public void captureByAr() {
    }

    public void onDestroy() {
    }

    public float getBeautyBlure() {
        return 0;
    }

    public float getBeautyWhite() {
        return 0;
    }

    public float getBigEye() {
        return 0;
    }

    public String getCameraErrorInfo() {
        return null;
    }

    public float getCheekThin() {
        return 0;
    }

    public List<List<Point>> getCurve() {
        return null;
    }

    public Filter getFilter() {
        return null;
    }

    public float getFilterLevel() {
        return 0;
    }

    public int getPreviewHeight() {
        return 0;
    }

    public int getPreviewWidth() {
        return 0;
    }

    public String getSampleOriginFrameFile() {
        return null;
    }

    public float getSpeed() {
        return 0;
    }

    public Sticker getStickerEffect() {
        return null;
    }

    public String getStickerTab() {
        return null;
    }

    public String getVideoAbsoluteFile() {
        return null;
    }

    public float getVideoRatio() {
        return 0;
    }

    public void init(Object camera, int arWidth, int arHeight, boolean isMale, String key) {
    }

    public boolean isFrontCamera() {
        return false;
    }

    public boolean isInitialized() {
        return false;
    }

    public boolean isMale() {
        return false;
    }

    public boolean isPreviewing() {
        return false;
    }

    public boolean isRecording() {
        return false;
    }

    public boolean isSameStyleVideoClose() {
        return false;
    }

    public void setDataLoadCallback(Object callback) {
    }

    public void loadData() {
    }

    public boolean onTouchSmallWindow(MotionEvent motionEvent) {
        return false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void sendMessage2Lua(HashMap map) {
    }

    public void setAudioSource(int audioSource) {
    }

    public void setBeautyBlure(float blure) {
    }

    public void setBeautyValue(BeautyType key, float value) {
    }

    public void setBeautyValue(BeautyType key, int value) {
    }

    public void setBeautyValue(BeautyType key, String value) {
    }

    public void setBeautyValue(BeautyType key, float[] values) {
    }

    public void setBeautyWhite(float white) {
    }

    public void setCameraFace(boolean isFront) {
    }

    public void setCameraSize(int width, int height) {
    }

    public void setCaptureArea(float[] area) {
    }

    public void setCaptureImageResult(Bitmap[] bitmaps) {
    }

    public void setCaseReset() {
    }

    public void setCheckFaceArea(float[] area) {
    }

    public void setCheekThin(float thin) {
    }

    public void setCurve(List<List<Point>> points) {
    }

    public void setDuMixCallback(DuMixCallback duMixCallback) {
    }

    public void setEnlargeEye(float eye) {
    }

    public void setFamilyImageResult(String[] paths) {
    }

    public void setFamilyUploadMode(boolean familyUploadMode) {
    }

    public void setFilter(Filter filter) {
    }

    public void setFilterLevel(float level) {
    }

    public void setFollowRecord(VideoFollowData videoFollowData, FollowRecordController.FollowRecordCallBack followRecordCallBack) {
    }

    public void setGLSurfaceView(GLSurfaceView gLSurfaceView) {
    }

    public void setHighFPS(boolean isHighFPS) {
    }

    public void setInitFilterPath(String str) {
    }

    public void setIsKsongMode(boolean isKsongMode) {
    }

    public void setLogInfo(LogInfo logInfo) {
    }

    public void setMakeup(Makeup makeup) {
    }

    public void setMakeupEnable(boolean makeupEnable) {
    }

    public void setMakeupValue(BeautyType beautyType, float value) {
    }

    public void setNeedFace() {
    }

    public void setNeedVolume(boolean isNeedVolume) {
    }

    public void setOnFrameAvailable(SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener) {
    }

    public void setOnLuaMasCallback(Object onLuaMsgCallback) {
    }

    public void setOnStateChangedListener(Object onStateChangedListener) {
    }

    public void setOverrideDefaultParm(boolean isOverrideDefaultParm) {
    }

    public boolean setPhotoStickerEffect(LocalAlbumInfo localAlbumInfo) {
        return false;
    }

    public void setRecordConfigRecordHevcVideo(boolean hevc) {
    }

    public void setRotation(float f) {
    }

    public void setSampleFrameSwitch(boolean isSampleFrameOpen) {
    }

    public void setShowDefBeautifulValue(boolean z) {
    }

    public void setShowDefFilterValue(boolean isShowDefFilterValue) {
    }

    public void setSpeed(float speed) {
    }

    public boolean setStickerEffect(Sticker sticker, String tabName) {
        return false;
    }

    public void setTemplateEffect(TemplateInfo templateInfo) {
    }

    public void setTextureReader(ITextureReader iTextureReader) {
    }

    public boolean setVideoPath(String path) {
        return false;
    }

    public void setVideoRatio(float ratio) {
    }

    public void setWaitingDrawFrame(boolean waitingDrawFrame) {
    }

    public boolean startRecording() {
        return false;
    }

    public boolean stopRecording() {
        return false;
    }

    public void surfaceCreateFollowRecord() {
    }

    public void switchCamera() {
    }

    public void takePhoto(int i, int i2, IOnTakePhotoListener onTakePhotoListener) {
    }

    public void takePhoto(IOnTakePhotoListener onTakePhotoListener) {
    }

    public void updateFollowRecordStatus(int status) {
    }

    public void endRecording(float speed) {
    }

    public void seekFollowVideo(long time) {
    }

    public void startFollowVideo() {
    }

    public void pauseFollowVideo() {
    }

    public boolean isFollowVideoPlaying() {
        return false;
    }

    public long getFollowVideoPosition() {
        return 0;
    }

    public void setFollowVolume(float followVolume) {
    }

    public int[] getFollowVideoWindowSize() {
        return null;
    }

    public void setFollowVideoLoop(boolean followVideoLoop) {
    }

    public boolean getFollowVideoFocused() {
        return false;
    }

    public void setFollowVideoFocused(boolean focused) {
    }

    public boolean onTouchFollowVideo(MotionEvent event) {
        return false;
    }

    public boolean onTouchRecordVideo(MotionEvent event) {
        return false;
    }

    public boolean changeSameStyleVideoLocation(MotionEvent event) {
        return false;
    }

    public boolean onTouchHandleFollowVideo(MotionEvent event) {
        return false;
    }

    public void closeSameStyleVideo() {
    }

    public boolean isQualityToolAvailable() {
        return false;
    }
}
