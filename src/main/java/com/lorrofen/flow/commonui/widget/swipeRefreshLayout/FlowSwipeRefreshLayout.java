package com.lorrofen.flow.commonui.widget.swipeRefreshLayout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh layout of the app's lists; a refresh can also be started from code
 * (RefreshRunnable), which tells the same listener a pull would.
 */
public class FlowSwipeRefreshLayout extends SwipeRefreshLayout {

    /** Told when the user pulls to refresh or a refresh is started from code. */
    public interface RefreshListener extends OnRefreshListener {
    }

    private OnRefreshListener refreshListener;

    public FlowSwipeRefreshLayout(Context context) {
        super(context);
    }

    public FlowSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(@Nullable OnRefreshListener listener) {
        refreshListener = listener;
        super.setOnRefreshListener(listener);
    }

    void onRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }
}
