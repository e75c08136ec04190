/*
 * Feeds a camera SurfaceTexture into an image-render pipeline by drawing its external texture into
 * a frame-buffer input node. updateInputSurfaceTexture supplies the texture, and the input is set
 * up in onInitFilters. Before each screen render, the current transform matrix is copied into the
 * input.
 */
package com.valrorel.effect.render;

import android.graphics.SurfaceTexture;

import com.core.glcore.config.Size;
import com.valrorel.effect.gpufilter.DrawTexture2FrameBufferInput;

public class SurfaceTextureInputRender extends ImageRender {
    SurfaceTexture inpuSurfaceTexture;
    DrawTexture2FrameBufferInput textureInput;
    private float[] mTextureMatrix;

    Size frameSize;
    int textureId;
    int rotation;

    @Override
    protected void onInitFilters() {
        if (textureInput == null) {
            textureInput = new DrawTexture2FrameBufferInput();
        }
        // Rotation is applied only here, so setRotation must be called before the filters are set
        // up. A value of 0 skips the call; 90 becomes 270.
        if (rotation != 0) {
            textureInput.changeCurRotation(360 - rotation);
        }
        if (textureInput != null && frameSize != null) {
            textureInput.setRenderSize(frameSize.getWidth(), frameSize.getHeight());
        }
        setStartedFilter(textureInput);
    }

    /**
     * The size is also stored so onInitFilters can apply it to an input created later.
     */
    @Override
    public void setFrameInfo(Size imageSize) {
        super.setFrameInfo(imageSize);
        this.frameSize = imageSize;
        if (textureInput != null) {
            textureInput.setRenderSize(frameSize.getWidth(), frameSize.getHeight());
        }
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * The matrix array is allocated once, but it is refilled from the SurfaceTexture on every
     * frame. updateInputSurfaceTexture must have been called before this runs.
     */
    @Override
    protected void renderToScreen() {
        //渲染到屏幕前先转成Screen坐标
        if (textureInput != null) {
            textureInput.setTextureID(textureId);
            if (mTextureMatrix == null) {
                mTextureMatrix = new float[16];
            }
            //输入SurfaceTexture的
            inpuSurfaceTexture.getTransformMatrix(mTextureMatrix);
            textureInput.setTextureMatrix(mTextureMatrix);
        }
        super.renderToScreen();
    }

    /**
     * 必须要先释放过滤器渲染
     */
    @Override
    public void release() {
        // The parent releases first, then this input is destroyed and the matrix dropped.
        super.release();
        if (textureInput != null) {
            textureInput.destroy();
            textureInput = null;
        }
        mTextureMatrix = null;
    }

    /**
     * Only stores the references; renderToScreen reads them on each frame.
     */
    public void updateInputSurfaceTexture(SurfaceTexture surfaceTexture, int textureId) {
        this.inpuSurfaceTexture = surfaceTexture;
        this.textureId = textureId;

    }
}
