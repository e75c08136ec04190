package com.lorrofen.flow.commonui.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear layout manager that builds items only when they scroll into view: item prefetch is off,
 * so heavy feed rows are not bound ahead of time.
 */
public class LazyLinearLayoutManager extends LinearLayoutManager {

    public LazyLinearLayoutManager(Context context) {
        super(context);
        setItemPrefetchEnabled(false);
    }

    public LazyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setItemPrefetchEnabled(false);
    }
}
