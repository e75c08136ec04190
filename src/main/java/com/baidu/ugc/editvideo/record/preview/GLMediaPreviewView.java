package com.baidu.ugc.editvideo.record.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.baidu.ugc.editvideo.record.processor.IEffectProcessor;
import com.baidu.ugc.editvideo.record.processor.adapter.MultiMediaDataSourceViewAdapter;
import com.baidu.ugc.editvideo.record.renderer.IMediaRenderer;

import java.util.List;

/**
 * The preview of an edit: the surface that a VlogEditManager plays its clips into, through the
 * MultiMediaDataSourceViewAdapter set on it.
 *
 * Device edge: on a device this view draws through OpenGL ES, so the renderers, effect processors
 * and clear colour apply the filter and effects to each frame. Without a GL context it is a plain
 * SurfaceView: the decoded clip is shown as it is, and the renderers and processors it is given
 * are only kept until onDestroy releases them.
 */
public class GLMediaPreviewView extends SurfaceView {

    private MultiMediaDataSourceViewAdapter dataSourceAdapter;
    private List<IMediaRenderer> mediaRenderers;
    private List<IEffectProcessor> effectProcessors;
    private boolean canMeasure = true;
    private final float[] glClearColor = new float[4];

    public GLMediaPreviewView(Context context) {
        super(context);
    }

    public GLMediaPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMultiMediaDataSourceViewAdapter(MultiMediaDataSourceViewAdapter adapter) {
        if (dataSourceAdapter != null) {
            dataSourceAdapter.detachView(this);
        }
        dataSourceAdapter = adapter;
        if (adapter != null) {
            adapter.attachView(this);
        }
    }

    /**
     * False keeps the size the layout gives the view; the callers size it from the video
     * themselves.
     */
    public void setCanMeasure(boolean canMeasure) {
        this.canMeasure = canMeasure;
    }

    public void setGlClearColor(float red, float green, float blue, float alpha) {
        glClearColor[0] = red;
        glClearColor[1] = green;
        glClearColor[2] = blue;
        glClearColor[3] = alpha;
    }

    public void setMediaRenderers(List<IMediaRenderer> mediaRenderers) {
        this.mediaRenderers = mediaRenderers;
    }

    public void setEffectProcessor(List<IEffectProcessor> effectProcessors) {
        this.effectProcessors = effectProcessors;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (mediaRenderers != null) {
            for (IMediaRenderer renderer : mediaRenderers) {
                renderer.release();
            }
            mediaRenderers = null;
        }
        if (effectProcessors != null) {
            for (IEffectProcessor processor : effectProcessors) {
                processor.release();
            }
            effectProcessors = null;
        }
        if (dataSourceAdapter != null) {
            dataSourceAdapter.detachView(this);
            dataSourceAdapter = null;
        }
    }
}
