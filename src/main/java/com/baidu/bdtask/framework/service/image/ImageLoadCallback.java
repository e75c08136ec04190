/*
 * Receives an image load result: a non-null Bitmap on success, or an error call with no details.
 */
package com.baidu.bdtask.framework.service.image;

import android.graphics.Bitmap;

import com.baidu.bdtask.framework.annotation.SourceKeep;

import org.jetbrains.annotations.NotNull;

@SourceKeep
public interface ImageLoadCallback {
    void onSucceed(@NotNull Bitmap bitmap);
    void onError();
}
