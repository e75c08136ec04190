package com.lorrofen.flow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Surface the picture effects are drawn on; its caller sizes it and draws through its holder.
 */
public class MultilineScaleSurfaceView extends SurfaceView {

    public MultilineScaleSurfaceView(Context context) {
        super(context);
    }

    public MultilineScaleSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
