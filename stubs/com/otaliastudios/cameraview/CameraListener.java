// Stand-in for CameraView 1.x: the camera callbacks, each doing nothing unless overridden.
package com.otaliastudios.cameraview;

import android.graphics.PointF;

public abstract class CameraListener {

    public void onCameraOpened(CameraOptions options) {
    }

    public void onCameraError(CameraException exception) {
    }

    public void onPictureTaken(byte[] jpeg) {
    }

    public void onFocusStart(PointF point) {
    }
}
