package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Container of the live video view, built in code and put beneath the overlays of the live page.
 */
public class LiveSurfaceLayout extends FrameLayout {

    public LiveSurfaceLayout(Context context) {
        super(context);
    }
}
