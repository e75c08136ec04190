package com.daltanex.videoplayer.render.listener;

import android.view.Surface;

/**
 * QQWTextureView ignores the value returned by onSurfaceDestroyed and decides on its own whether
 * the texture is released.
 */
public interface IQQWSurfaceListener {

    /**
     * SurfaceTexture 创建成功，并有内容后，第一次回调该方法
     *
     * @param surface
     */
    public abstract void onSurfaceAvailable(Surface surface);

    /**
     * TextureView 布局改变时，回调该方法
     *
     * @param surface
     * @param width
     * @param height
     */
    public abstract void onSurfaceSizeChanged(Surface surface, int width, int height);

    /**
     * SurfaceTexture 销毁时，回调该方法
     *
     * @param surface
     * @return
     */
    public abstract boolean onSurfaceDestroyed(Surface surface);

    /**
     * Surface 有内容更新时，回调该方法
     *
     * @param surface
     */
    public abstract void onSurfaceUpdated(Surface surface);

}
