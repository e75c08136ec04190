/*
 * A subclass of NvsLiveWindow that adds nothing but the three standard view constructors, so
 * layouts can declare it under its own class name.
 */
package com.lorrofen.flow.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.meicam.sdk.NvsLiveWindow;

public class CaptureNvsLiveWindow extends NvsLiveWindow {

    public CaptureNvsLiveWindow(Context context) {
        super(context);
    }

    public CaptureNvsLiveWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CaptureNvsLiveWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
