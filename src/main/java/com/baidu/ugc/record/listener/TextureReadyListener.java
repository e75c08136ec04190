/*
 * Callback interface reporting that a texture is ready, passing a TextureMovieEncoder together
 * with a SurfaceTexture.
 */
package com.baidu.ugc.record.listener;

import android.graphics.SurfaceTexture;

import com.baidu.ugc.record.encoder.TextureMovieEncoder;

public interface TextureReadyListener {

    void onTextureReady(TextureMovieEncoder textureMovieEncoder, SurfaceTexture surfaceTexture);
}
