/*
 * Runs frames from an external SurfaceTexture through an ExternTextureInputRender with the
 * selected filters and shows the result on a screen surface. onStarted prepares the render and
 * creates an offscreen EGL context sharing sharedContex. onStartPreview then builds a screen
 * context sharing that offscreen one. Each frame is drawn into the render's framebuffer under the
 * offscreen context, then drawn and swapped under the screen context. onStoped tears down the
 * render and both contexts, while onStopPreview drops only the screen context.
 */
package com.valrorel.effect.mediautils;

import android.graphics.SurfaceTexture;

import com.core.glcore.config.Size;
import com.core.glcore.gl.EGL14Wrapper;
import com.valrorel.effect.render.ExternTextureInputRender;

public class FilterRenderSink extends MediaSink {

    ExternTextureInputRender textureInputRender;
    EGL14Wrapper screenCtx;
    EGL14Wrapper dumyCtx;
    /**
     * Read only when the screen context is built, so a new surface takes effect only after preview
     * is stopped and started again.
     */
    Object screenSurface;


    @Override
    public void onStarted() {
        try {
            if(textureInputRender!= null){
                textureInputRender.prepare(null,null);
            }

            // Without sharedContex no offscreen context exists, so onRendingTextureImage never
            // draws and onStartPreview never builds a screen context.
            if(dumyCtx == null && sharedContex != null){
                dumyCtx = new EGL14Wrapper();
                dumyCtx.createDummyScreenEgl(sharedContex.mEGLContext);
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any failure in prepare or EGL setup is reported as the negated RenderErrorCode and
            // leaves later contexts unset.
            if(mErrorListener != null){
                mErrorListener.onErrorCallback(-RenderErrorCode,0,null);
            }
        }
    }

    @Override
    public void onStoped() {
        if(textureInputRender != null){
            textureInputRender.release();
            textureInputRender = null;
        }

        if(screenCtx != null){
            screenCtx.releaseEgl();
            screenCtx = null;
        }
        screenCtx = null;

        if(dumyCtx != null){
            dumyCtx.releaseEgl();
            dumyCtx = null;
        }
    }

    @Override
    public void onStartPreview() {
        // Needs the dummy context from onStarted, because the screen surface shares its EGL
        // context.
        if(sharedContex != null && screenCtx == null && dumyCtx != null){
            screenCtx = new EGL14Wrapper();
            screenCtx.createScreenEgl(dumyCtx.mEGLContext, screenSurface);
        }

    }

    @Override
    public void onStopPreview() {
        // The render and offscreen context stay alive, so frames are still consumed and filtered
        // while renderImage does nothing.
        if(screenCtx != null){
            screenCtx.releaseEgl();
            screenCtx = null;
        }
    }

    @Override
    public void onStartEncoding() {
    }

    @Override
    public void onStopEncoding() {
    }

    @Override
    public void onRendingRawImage() {

    }

    @Override
    public void onImageSizeChanged(Size before, Size size) {
        if(textureInputRender != null){
            // The first argument is the current image size (VideoRenderHandler.updateImageSize
            // passes image size, then render size), as in MediaRenderSink.
            textureInputRender.updateRenderSize(before,false,0);
        }
    }

    @Override
    public void onUpdateFilters() {
        if(textureInputRender != null){
            textureInputRender.selectFilter(mFilters);
        }
    }

    @Override
    public void onRendingTextureImage(SurfaceTexture surfaceTexture) {
        //绘图上下文
        try{
            if(dumyCtx != null){
                // updateTexImage latches the newest camera or decoder frame into the texture and
                // needs the owning GL context current, hence makeCurrent first.
                dumyCtx.makeCurrent();
                surfaceTexture.updateTexImage();
                textureInputRender.drawDatatoFrameBuffer(surfaceTexture, mInputTextureId);
            }

            renderImage();
        }catch (Exception e){
            e.printStackTrace();
            if(mErrorListener != null){
                mErrorListener.onErrorCallback(-RenderErrorCode,0,null);
            }
        }

    }

    @Override
    protected void updateVideoInfo(int width, int height, int fps) {
        if(textureInputRender != null){
            // The render is resized to the new video size before the base class records it.
            textureInputRender.updateRenderSize(new Size(width,height),false,0);
        }
        super.updateVideoInfo(width,height,fps);
    }

    public void renderImage(){
        //屏幕上下文
        if(screenCtx != null){
            screenCtx.makeCurrent();
            textureInputRender.drawFrame(0);
            // Presents the drawn frame on the screen surface.
            screenCtx.swapBuffer();

        }
    }


    public void  setTextureInputRender(ExternTextureInputRender render){
        this.textureInputRender = render;
    }

    public void setScreenSurface(Object surface){
        this.screenSurface = surface;
    }

    /**
     * Forwarded to the render as its timestamp, and dropped when no render is set.
     */
    public void setPlayPts(long time){
        if(textureInputRender != null){
            textureInputRender.setTimeStamp(time);
        }
    }

}
