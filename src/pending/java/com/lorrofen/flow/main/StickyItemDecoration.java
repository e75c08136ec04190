/*
 * Works out which item should be pinned as a sticky header while a RecyclerView scrolls, and
 * publishes its adapter position to the StickyHeadContainer. Each onDraw first checks whether the
 * adapter has changed; on a change it registers an observer that invalidates the container's
 * position whenever the data changes. It then finds the first visible position for the current
 * layout manager and searches backwards from it for the nearest item whose view type equals
 * stickyViewType. headContainer must be set before any draw with an adapter attached, because it
 * is dereferenced without a check.
 */
package com.lorrofen.flow.main;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class StickyItemDecoration extends RecyclerView.ItemDecoration {
    private BaseQuickAdapter adapter;
    /**
     * Shares dataPosition with the observer and with onDraw; Integer.MIN_VALUE marks it as stale.
     */
    StickyHeadContainer headContainer;
    private int stickyViewType;
    private int firstVisiblePosition;
    private int stickyPosition;
    private int[] spanFirstPositions;
    private boolean stickyEnabled = true;

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        BaseQuickAdapter newAdapter = (BaseQuickAdapter) parent.getAdapter();
        // A new adapter invalidates the old sticky position; each swap registers a fresh observer
        // on the new adapter.
        if (this.adapter != newAdapter) {
            this.adapter = newAdapter;
            stickyPosition = RecyclerView.NO_POSITION;
            if (this.adapter != null) {
                // 数据变化时重置吸顶头部的位置
                this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public final void onChanged() {
                        headContainer.dataPosition = Integer.MIN_VALUE;
                    }

                    @Override
                    public final void onItemRangeChanged(int start, int itemCount) {
                        headContainer.dataPosition = Integer.MIN_VALUE;
                    }

                    @Override
                    public final void onItemRangeChanged(int start, int itemCount, Object payload) {
                        headContainer.dataPosition = Integer.MIN_VALUE;
                    }

                    @Override
                    public final void onItemRangeInserted(int start, int itemCount) {
                        headContainer.dataPosition = Integer.MIN_VALUE;
                    }

                    @Override
                    public final void onItemRangeRemoved(int start, int itemCount) {
                        headContainer.dataPosition = Integer.MIN_VALUE;
                    }

                    @Override
                    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                        headContainer.dataPosition = Integer.MIN_VALUE;
                    }
                });
            }
        }
        if (adapter != null) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            int firstVisiblePosition;
            // GridLayoutManager extends LinearLayoutManager, so both of these branches reach the
            // same call.
            if (layoutManager instanceof GridLayoutManager) {
                firstVisiblePosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                // A staggered grid reports one first position per span, and the smallest is taken.
                // Example: spans reporting {4, 2} give 2.
                spanFirstPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(spanFirstPositions);
                firstVisiblePosition = Integer.MAX_VALUE;
                for (int firstPosition : spanFirstPositions) {
                    firstVisiblePosition = Math.min(firstPosition, firstVisiblePosition);
                }
            } else {
                firstVisiblePosition = 0;
            }
            this.firstVisiblePosition = firstVisiblePosition;

            // 从第一个可见位置向前查找最近的吸顶类型条目
            int stickyPosition = RecyclerView.NO_POSITION;
            // Scans backwards one position per step on every draw. Example: with sticky types at 2
            // and 5 and the first visible item at 7, it checks 7, 6 and 5, and stops at 5.
            for (int position = firstVisiblePosition; position >= 0; position--) {
                if (isStickyViewType(adapter.getItemViewType(position))) {
                    stickyPosition = position;
                    break;
                }
            }
            // When the scan finds nothing, the previously found sticky position is kept.
            if (stickyPosition >= 0 && this.stickyPosition != stickyPosition) {
                this.stickyPosition = stickyPosition;
            }
            if (stickyEnabled) {
                // Example: a kept position of 5 after scrolling back to first visible 3, with no
                // sticky item at 3 or earlier, gives 3 < 5, so nothing is published.
                if (this.firstVisiblePosition < this.stickyPosition || this.stickyPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // Probes at the horizontal centre just below the header's height to find the item
                // that the pinned header currently overlaps.
                float top = headContainer.getChildHeight() + 0.01f;
                View view = parent.findChildViewUnder(c.getWidth() / 2, top);
                headContainer.dataPosition = this.stickyPosition;

                int viewAdapterPosition = parent.getChildAdapterPosition(view);
                boolean isStickyView = (viewAdapterPosition != RecyclerView.NO_POSITION) ? isStickyViewType(adapter.getItemViewType(viewAdapterPosition)) : false;
                if (isStickyView && view.getTop() > 0) {
                    view.getTop();
                    headContainer.getChildHeight();
                }
            }
        }
    }

    private boolean isStickyViewType(int viewType) {
        return stickyViewType == viewType;
    }
}
