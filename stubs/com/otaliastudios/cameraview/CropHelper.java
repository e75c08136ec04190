// Stand-in for CameraView 1.x CropHelper: the largest centred rectangle of the given aspect ratio
// inside a width x height picture.
package com.otaliastudios.cameraview;

import android.graphics.Rect;

public class CropHelper {

    public static Rect computeCrop(int width, int height, AspectRatio ratio) {
        int cropWidth = width;
        int cropHeight = Math.round(width / ratio.toFloat());
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * ratio.toFloat());
        }
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        return new Rect(left, top, left + cropWidth, top + cropHeight);
    }
}
