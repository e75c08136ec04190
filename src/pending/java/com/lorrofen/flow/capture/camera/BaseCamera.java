/*
 * Abstract base for camera implementations used by the recorder, keeping the sizes, camera id,
 * orientation and state flags that subclasses fill in and exposing them through
 * RecordManager.ICamera getters and setters.
 */
package com.lorrofen.flow.capture.camera;

import android.graphics.SurfaceTexture;

import com.baidu.ugc.record.RecordManager;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;

public abstract class BaseCamera implements RecordManager.ICamera {

    int cameraWidth;
    int cameraHeight;
    int pictureWidth;
    int pictureHeight;
    int previewWidth;

    int previewHeight;
    int cameraId = -1;
    int displayOrientation;
    boolean frontCamera;
    boolean flashOn;
    /**
     * Volatile so a flag written on one thread is seen by others without locking.
     */
    volatile boolean useFaceFocus = false;
    volatile boolean useFaceExposure = false;
    volatile boolean previewing = false;
    volatile boolean released = false;

    CameraToolTabActivity activity;
    String errorMsg;
    SurfaceTexture surfaceTexture;
    CameraHelper helper = new CameraHelper();

    @Override
    public int getCameraWidth() {
        return cameraWidth;
    }

    @Override
    public int getCameraHeight() {
        return cameraHeight;
    }

    /**
     * Static, so these are shared by every BaseCamera instance; isReady() and isStarted() report
     * this class-wide state even though they are instance methods.
     */
    static boolean isReady = false;
    static boolean isStarted = false;
    static String cameraName;

    public boolean isReady() {
        return isReady;
    }

    public boolean isStarted() {
        return isStarted;
    }

    @Override
    public boolean isUseFaceFocus() {
        return useFaceFocus;
    }

    @Override
    public void setUseFaceFocus(boolean useFaceFocus) {
        this.useFaceFocus = useFaceFocus;
    }

    @Override
    public boolean isUseFaceExposure() {
        return useFaceExposure;
    }

    @Override
    public void setUseFaceExposure(boolean useFaceExposure) {
        this.useFaceExposure = useFaceExposure;
    }

    @Override
    public String getErrorMsg() {
        return errorMsg;
    }
}
