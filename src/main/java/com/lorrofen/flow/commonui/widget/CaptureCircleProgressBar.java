package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ring around the record button that fills (0 to 100) while a video is being captured.
 */
public class CaptureCircleProgressBar extends CircleProgressbar {

    public CaptureCircleProgressBar(Context context) {
        super(context);
    }

    public CaptureCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
