/*
 * Loads an image from a URL and reports the outcome through an ImageLoadCallback.
 */
package com.baidu.bdtask.framework.service.image;

import com.baidu.bdtask.framework.annotation.SourceKeep;

import org.jetbrains.annotations.NotNull;

@SourceKeep
public interface ImageService {
    void loadImageWithURL(@NotNull String url, @NotNull ImageLoadCallback callback);
}
