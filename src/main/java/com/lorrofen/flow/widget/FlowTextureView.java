package com.lorrofen.flow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Texture a feed's video is drawn on. The feed reports the pinch-zoom state of the picture to it
 * (NONE, DRAG while a finger moves it, DONE after).
 */
public class FlowTextureView extends TextureView {

    public enum ZoomStatusType {
        NONE, DRAG, DONE
    }

    private ZoomStatusType zoomStatusType = ZoomStatusType.NONE;

    public FlowTextureView(Context context) {
        super(context);
    }

    public FlowTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomStatusType(ZoomStatusType zoomStatusType) {
        this.zoomStatusType = zoomStatusType;
    }
}
