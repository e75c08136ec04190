package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The layer over a live room's background; its screen sets nothing on it beyond a View.
 */
public class RealtimeBlurView extends View {

    public RealtimeBlurView(Context context) {
        super(context);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
