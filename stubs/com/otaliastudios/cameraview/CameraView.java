// Stand-in for CameraView 1.x CameraView. No camera exists here: the view shows nothing, start and
// stop record whether it is started, listeners are kept but no camera callback ever comes, and
// capturePicture takes no picture. Facing and flash are kept as set.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CameraView extends View {

    private final List<CameraListener> listeners = new ArrayList<>();
    private boolean started;
    private Facing facing = Facing.BACK;
    private Flash flash = Flash.OFF;
    private SizeSelector pictureSize;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void destroy() {
        started = false;
        listeners.clear();
    }

    public boolean isStarted() {
        return started;
    }

    public void addCameraListener(CameraListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void clearCameraListeners() {
        listeners.clear();
    }

    public void setPictureSize(SizeSelector selector) {
        pictureSize = selector;
    }

    public void capturePicture() {
    }

    public Facing toggleFacing() {
        facing = facing == Facing.BACK ? Facing.FRONT : Facing.BACK;
        return facing;
    }

    public Facing getFacing() {
        return facing;
    }

    public void setFlash(Flash flash) {
        this.flash = flash;
    }

    public Flash getFlash() {
        return flash;
    }
}
