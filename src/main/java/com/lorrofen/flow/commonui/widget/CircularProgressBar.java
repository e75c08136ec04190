package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Ring progress of a feed's upload, set as a value out of a maximum.
 */
public class CircularProgressBar extends CircleProgressbar {

    public CircularProgressBar(Context context) {
        super(context);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress, int max) {
        setMax(max);
        setProgress(progress);
    }
}
