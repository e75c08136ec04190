// Stand-in for the camera controller of the recording engine (the device camera behind
// RecordManager.ICamera). No camera engine is part of this build, so it answers as a device
// whose camera could not be opened: preview never starts, focus, zoom and switching do nothing,
// and getErrorMsg tells why. It lies under src/pending because RecordManager.ICamera does.
package com.lorrofen.flow.capture.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.baidu.ugc.record.RecordManager;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;

public class CameraController implements RecordManager.ICamera {

    private static CameraController instance;

    private boolean cameraFront;
    private boolean useFaceFocus;
    private boolean useFaceExposure;

    public static synchronized CameraController getInstance(CameraToolTabActivity activity) {
        if (instance == null) {
            instance = new CameraController();
        }
        return instance;
    }

    @Override
    public void init(int cameraType, int width, int height, boolean autoFormat) {
    }

    @Override
    public boolean startPreview(SurfaceTexture previewSurface, RecordManager.PreviewCallback callback) {
        return false;
    }

    @Override
    public void zoom(int distance) {
    }

    @Override
    public void onOrientationChanged() {
    }

    @Override
    public void setCameraStateListener(RecordManager.CameraStateListener listener) {
    }

    @Override
    public void release() {
    }

    @Override
    public boolean isPreviewing() {
        return false;
    }

    @Override
    public int getCameraWidth() {
        return 0;
    }

    @Override
    public int getCameraHeight() {
        return 0;
    }

    @Override
    public boolean isCameraFront() {
        return cameraFront;
    }

    @Override
    public void setCameraFront(boolean isFront) {
        this.cameraFront = isFront;
    }

    @Override
    public void setHighFps(boolean highFps) {
    }

    @Override
    public boolean isSurportHightFps() {
        return false;
    }

    @Override
    public void addCallbackBuffer(byte[] data) {
    }

    @Override
    public void setSurfaceRotation(int degrees) {
    }

    @Override
    public void setUseFaceFocus(boolean isUseFaceFocus) {
        this.useFaceFocus = isUseFaceFocus;
    }

    @Override
    public boolean isUseFaceFocus() {
        return useFaceFocus;
    }

    @Override
    public void setUseFaceExposure(boolean isUseFaceExposure) {
        this.useFaceExposure = isUseFaceExposure;
    }

    @Override
    public boolean isUseFaceExposure() {
        return useFaceExposure;
    }

    @Override
    public String getCameraInfo() {
        return "";
    }

    @Override
    public void useCamera2(boolean usecamera2) {
    }

    @Override
    public void doFaceFocus(int left, int top, int right, int bottom) {
    }

    @Override
    public void doAutoFocus() {
    }

    @Override
    public void doFocus(int x, int y, int surfaceWidth, int surfaceHeight) {
    }

    @Override
    public Camera.Parameters getCameraParams() {
        return null;
    }

    @Override
    public int getImageFormate() {
        return 0;
    }

    @Override
    public boolean switchCamera() {
        return false;
    }

    @Override
    public String getErrorMsg() {
        return "camera engine not available";
    }
}
