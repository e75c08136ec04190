package com.baidu.ugc.editvideo.record.processor.adapter;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.baidu.ugc.editvideo.record.processor.IEffectProcessor;
import com.baidu.ugc.editvideo.record.renderer.IMediaRenderer;

import java.util.List;

/**
 * Joins a VlogEditManager (the source of the clips) to the preview view that shows them: it holds
 * the view's surface while it exists and tells the manager when it comes and goes.
 *
 * Device edge: on a device the adapter also builds the OpenGL ES renderers and effect processors
 * (filter, watermark, template tracks) that draw each frame. Those need a GL context, so
 * buildProcessorsAndRenderers adds none here and the clips are shown as decoded.
 */
public class MultiMediaDataSourceViewAdapter implements SurfaceHolder.Callback {

    private final boolean editMode;
    private SurfaceHolder surfaceHolder;
    private SurfaceHolder.Callback sourceCallback;

    public MultiMediaDataSourceViewAdapter(boolean editMode) {
        this.editMode = editMode;
    }

    public void buildProcessorsAndRenderers(List<IEffectProcessor> effectProcessors,
                                            List<IMediaRenderer> mediaRenderers, boolean editMode) {
    }

    /** Called by the preview view when this adapter is set on it. */
    public void attachView(SurfaceView view) {
        SurfaceHolder holder = view.getHolder();
        holder.addCallback(this);
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            surfaceCreated(holder);
        }
    }

    /** Called by the preview view when it is destroyed. */
    public void detachView(SurfaceView view) {
        view.getHolder().removeCallback(this);
        if (surfaceHolder != null) {
            surfaceDestroyed(surfaceHolder);
        }
    }

    /** The manager that plays the clips into the view's surface. */
    public void setSourceCallback(SurfaceHolder.Callback sourceCallback) {
        this.sourceCallback = sourceCallback;
        if (sourceCallback != null && surfaceHolder != null) {
            sourceCallback.surfaceCreated(surfaceHolder);
        }
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (sourceCallback != null) {
            sourceCallback.surfaceCreated(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (sourceCallback != null) {
            sourceCallback.surfaceChanged(holder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (sourceCallback != null) {
            sourceCallback.surfaceDestroyed(holder);
        }
    }
}
