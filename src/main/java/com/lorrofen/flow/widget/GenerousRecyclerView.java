package com.lorrofen.flow.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import rx.functions.Action2;

/**
 * A list padded down by a header that lies behind it: scrolling up slides the list over the
 * header. The drag listener hears how far (0 to 1) the list covers the scroll range and whether
 * it covers it fully. With auto expand on, the list slides up over the header by itself.
 */
public class GenerousRecyclerView extends RecyclerView {

    private int scrollRange;
    private boolean shouldAutoExpand;
    private Action2<Float, Boolean> onDragRecyclerViewListener;

    public GenerousRecyclerView(Context context) {
        super(context);
    }

    public GenerousRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragRecyclerViewListener(Action2<Float, Boolean> listener) {
        this.onDragRecyclerViewListener = listener;
    }

    /** The height of the header behind the list, in pixels. */
    public void setScrollRange(int scrollRange) {
        this.scrollRange = scrollRange;
        post(GenerousRecyclerRefreshTask.create(this));
        if (shouldAutoExpand) {
            post(GenerousRecyclerUpdateTask.create(this));
        }
    }

    public void setShouldAutoExpand(boolean shouldAutoExpand) {
        this.shouldAutoExpand = shouldAutoExpand;
        if (shouldAutoExpand && scrollRange > 0) {
            post(GenerousRecyclerUpdateTask.create(this));
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        performRefresh(this);
    }

    /** Reports the covered part of the scroll range to the listener. */
    static void performRefresh(GenerousRecyclerView view) {
        if (view.onDragRecyclerViewListener == null || view.scrollRange <= 0) {
            return;
        }
        float fraction = Math.min(1f, view.computeVerticalScrollOffset() / (float) view.scrollRange);
        view.onDragRecyclerViewListener.call(fraction, fraction >= 1f);
    }

    /** Slides the list up until it covers the whole scroll range. */
    static void performUpdate(GenerousRecyclerView view) {
        int remaining = view.scrollRange - view.computeVerticalScrollOffset();
        if (remaining > 0) {
            view.smoothScrollBy(0, remaining);
        }
    }
}
