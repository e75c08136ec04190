package com.lorrofen.flow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view of the screens that name it in their layouts; their code sets nothing on it beyond a ScrollView.
 */
public class ControlHeightScrollView extends ScrollView {

    public ControlHeightScrollView(Context context) {
        super(context);
    }

    public ControlHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
