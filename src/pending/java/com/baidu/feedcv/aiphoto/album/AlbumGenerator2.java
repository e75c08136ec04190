/*
 * Declares the calls each album generator here answers: init receives the template, context, model
 * wrapper, model directory and callback, and generateAlbum or generateRandomAlbum then reports an
 * album through that callback.
 */
package com.baidu.feedcv.aiphoto.album;

import android.content.Context;

import com.baidu.feedcv.aiphoto.api.AiAlbumCallback;
import com.baidu.feedcv.aiphoto.api.AiPhotoTemplate;
import com.baidu.feedcv.aiphoto.model.ModelWrapper;

/**
 * 合辑生成接口
 */
public interface AlbumGenerator2 {
    void init(AiPhotoTemplate albumTemplate, Context context, ModelWrapper modelWrapper,
              String modelDir, AiAlbumCallback callback);

    void generateAlbum();

    void generateRandomAlbum();

    AiPhotoTemplate getTemplate();
}
