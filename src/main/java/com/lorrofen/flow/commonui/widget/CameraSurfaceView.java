package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Surface the camera preview is drawn on; its caller works through its holder.
 */
public class CameraSurfaceView extends SurfaceView {

    public CameraSurfaceView(Context context) {
        super(context);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
