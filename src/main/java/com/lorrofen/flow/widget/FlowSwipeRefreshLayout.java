package com.lorrofen.flow.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's pull-to-refresh layout as the screen layouts name it; see the commonui one.
 */
public class FlowSwipeRefreshLayout extends com.lorrofen.flow.commonui.widget.swipeRefreshLayout.FlowSwipeRefreshLayout {

    public FlowSwipeRefreshLayout(Context context) {
        super(context);
    }

    public FlowSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
