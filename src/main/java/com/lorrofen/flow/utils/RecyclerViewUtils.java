/*
 * Shared RecyclerView setup helpers. One configuration path applies load-more settings to an
 * optional BaseQuickAdapter and sets fixed view options. Other helpers switch full-span on or off
 * in staggered grids, create a horizontal manager and report the visible item range for staggered
 * and linear managers. The file also holds a scroll listener that hides the keyboard and the
 * load-more footer that setupLoadMore installs.
 */
package com.lorrofen.flow.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.commonui.recyclerview.FlowLinearLayoutManager;

/**
 * 集中处理RecyclerView 客户端重复配置问题
 */

public class RecyclerViewUtils {

    public static void setupRecyclerView(RecyclerView recyclerView) {
        // These overloads fall back to a FlowLinearLayoutManager built from the RecyclerView's own
        // context.
        setupRecyclerView(recyclerView, null, new FlowLinearLayoutManager(recyclerView.getContext()));
    }

    public static void setupRecyclerView(RecyclerView recyclerView, @Nullable BaseQuickAdapter adapter) {
        setupRecyclerView(recyclerView, adapter, new FlowLinearLayoutManager(recyclerView.getContext()));
    }

    /**
     * The adapter is never attached here; only its load-more behaviour is set, so callers must
     * still give it to the view themselves. Item animations are turned off, the size is declared
     * fixed, and padding does not clip children.
     */
    public static void setupRecyclerView(RecyclerView recyclerView, @Nullable BaseQuickAdapter adapter, LinearLayoutManager manager) {
        setupLoadMore(adapter);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setClipToPadding(false);
        recyclerView.setOverScrollMode(View
                .OVER_SCROLL_NEVER);
    }

    private static void setupLoadMore(@Nullable BaseQuickAdapter adapter) {
        if (adapter != null) {
            // BaseQuickAdapter starts loading more when 10 items remain before the end of the
            // list.
            adapter.setPreLoadNumber(10);
            adapter.setLoadMoreView(new FlowLoadMoreView());
        }
    }

    /**
     * 在StaggeredGridLayoutManager中占满整行
     */
    public static void enableFullSpan(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Other layout params, such as those from a linear manager, are left as they are, so these
        // calls have no effect outside a staggered grid.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    /**
     * 在StaggeredGridLayoutManager中占用按实际一列
     */
    public static void disableFullSpan(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(false);
        }
    }

    @NonNull
    public static LinearLayoutManager createHorizontalLayoutManager() {
        // The manager uses ContextHolder's context rather than a view's, so it can be made without
        // a view at hand.
        return new LinearLayoutManager(ContextHolder.getContext(), LinearLayoutManager.HORIZONTAL, false);
    }


    /**
     * Returns {first, last} positions. A staggered grid gives the smallest first and the largest
     * last across all spans. A linear manager gives its own pair, which may be
     * RecyclerView.NO_POSITION when nothing is shown. Any other manager gives {0, 0}.
     */
    public static int[] getVisiblePositionRange(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            int[] position1 = staggeredGridLayoutManager.findFirstVisibleItemPositions(new int[staggeredGridLayoutManager.getSpanCount()]);
            int[] position2 = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[staggeredGridLayoutManager.getSpanCount()]);
            return mergeRange(position1, position2);

        }
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager
                    linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            return new int[]{linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition()};
        }
        return new int[]{0, 0};
    }

    private static int[] mergeRange(int[] position1, int[] position2) {
        // Example: first-visible per span {4, 2, 7} and last-visible {9, 12, 10} give {2, 12}.
        // Index 0 is read directly, which works because a staggered grid has at least one span.
        int first = position1[0];
        int last = position2[0];
        for (int i = 1; i < position1.length; i++) {
            if (first > position1[i]) {
                first = position1[i] ;
            }
        }

        for (int i = 1; i < position2.length; i++) {
            if (last < position2[i]) {
                last = position2[i];
            }
        }
        return new int[]{first, last};
    }

    public static class OnScrollHideInputListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // 滚动的时候，关闭键盘
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                // Both the dragging and settling states hide the keyboard, so it is hidden on each
                // state change during a scroll, not just once.
                KeyboardUtils.hideSoftInput(ContextHolder.getContext(), recyclerView);
            }
        }
    }

    /**
     * This footer is supplied to BaseQuickAdapter and maps its loading, failed and ended states to
     * views within one layout.
     */
    public static class FlowLoadMoreView extends LoadMoreView {

        @Override
        public int getLayoutId() {
            return R.layout.flow_quick_view_load_more;
        }

        @Override
        protected int getLoadingViewId() {
            return R.id.load_more_loading_view;
        }

        @Override
        protected int getLoadFailViewId() {
            return R.id.load_more_load_fail_view;
        }

        @Override
        protected int getLoadEndViewId() {
            return R.id.load_more_load_end_view;
        }
    }
}
