/*
 * Renders a Bitmap through BitmapInputRender on the base render thread. The constructor posts
 * render creation and switches to timer-driven mode, so after startRender the current image is
 * redrawn at the timer rate. updateBitmap stores the bitmap, then posts an upload command followed
 * by a render command, and the handler runs them in that order.
 */
package com.valrorel.effect.mediautils;

import android.graphics.Bitmap;
import android.os.Message;

import com.core.glcore.config.Size;
import com.valrorel.effect.render.BitmapInputRender;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * 使用bitmap作为渲染源线程
 *
 */

public class BitmapInputRenderThread extends BaseRenderThread {
    /**
     * Created on the render thread from the bitmap field as it is when MSG_CREATE_RENDER runs;
     * given to the base class only in handleInitRender.
     */
    BitmapInputRender nv21InputRender;
    private Bitmap bitmap;
    /**
     * Subclass command id carried in arg1 of MSG_PROCESS_COMMON, so it does not clash with
     * RenderHadler's own codes.
     */
    static final int MSG_UPDATE_RAW_DATA = 1;
    private Object rawDataObj = new Object();

    public BitmapInputRenderThread(String threadName) {
        super(threadName);
        createRender();
        setDriverByInnerTimer(true);
    }

    /**
     * The field is read later on the render thread, so if this is called twice before the upload
     * runs, the later bitmap wins.
     */
    public void updateBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        sendCommond(MSG_UPDATE_RAW_DATA);
        sendRenderCommand();
    }

    /**
     * Redraws without uploading a new image.
     */
    public void renderLastFrame() {
        sendRenderCommand();
    }


    @Override
    protected void handleProcessCommonCommand(Message message) {
        super.handleProcessCommonCommand(message);
        switch (message.what) {
            case MSG_UPDATE_RAW_DATA:
                if (nv21InputRender != null) {
                    synchronized (rawDataObj) {
                        nv21InputRender.updateImage(bitmap);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleInitRender() {
        if (nv21InputRender != null) {
            nv21InputRender.initRenderLine();
            setRender(nv21InputRender);
        }
    }

    @Override
    protected void handleCreateRender() {
        super.handleCreateRender();
        if (nv21InputRender == null) {
            nv21InputRender = new BitmapInputRender(bitmap);
        }
    }


    @Override
    protected void handleUpdateImageRenderSize(Size size) {
        super.handleUpdateImageRenderSize(size);
        if (nv21InputRender != null) {
            nv21InputRender.setFrameInfo(size);
        }
    }

    @Override
    protected void handleUpdateFilter(BasicFilter filter) {
        if (nv21InputRender != null) {
            nv21InputRender.selectFilter(filter);
        }
    }

    /**
     * Posts no upload; the bitmap is used if handleCreateRender has not run yet, otherwise only at
     * the next MSG_UPDATE_RAW_DATA.
     */
    public void setSourceBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
