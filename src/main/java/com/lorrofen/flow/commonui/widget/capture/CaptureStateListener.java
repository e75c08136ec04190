/*
 * Receives progress position and zoom ratio updates from capture code.
 */
package com.lorrofen.flow.commonui.widget.capture;

public interface CaptureStateListener {
    void setProgress(int position);

    void setZoomRatio(float zoomRatio);
}
