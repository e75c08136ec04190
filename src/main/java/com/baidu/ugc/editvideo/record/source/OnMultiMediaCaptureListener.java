package com.baidu.ugc.editvideo.record.source;

import android.graphics.Bitmap;

/**
 * Receives a frame captured from a clip.
 */
public interface OnMultiMediaCaptureListener {

    void onCapture(Bitmap bitmap);
}
