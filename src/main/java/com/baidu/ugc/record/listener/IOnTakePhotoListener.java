/*
 * Callback interface that receives a captured photo as a Bitmap.
 */
package com.baidu.ugc.record.listener;

import android.graphics.Bitmap;

public interface IOnTakePhotoListener {
    void onTakePhoto(Bitmap bitmap);
}
