package com.baidu.bdtask.service.image;

import com.baidu.bdtask.framework.service.image.ImageLoadCallback;
import com.baidu.bdtask.framework.service.image.ImageService;

import org.jetbrains.annotations.NotNull;

/**
 * 接入方未提供图片加载时的默认服务：不加载，直接回调失败
 */
public final class ErrorImageService implements ImageService {
    @Override
    public void loadImageWithURL(@NotNull String url, @NotNull ImageLoadCallback callback) {
        callback.onError();
    }
}
