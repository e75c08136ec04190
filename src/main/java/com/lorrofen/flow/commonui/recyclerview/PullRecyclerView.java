/*
 * Wraps a RecyclerView in a swipe-refresh layout and adds pull-to-refresh plus load-more triggered
 * by scrolling. init builds the RecyclerView, attaches LoadMoreScrollListener and routes the
 * layout's refresh gesture through SwipeRefreshBridge to pullRefreshListener. When a downward
 * scroll comes near the end, the scroll listener sets loadingMore, shows the footer through
 * SmartRecyclerAdapter and calls loadMoreListener, or calls reloadListener when a retry is
 * pending. Callers end a round with refreshData: true resets the flags and removes the footer,
 * while false (outside a refresh, with a footer) goes through retryLoadMore. The package-visible
 * fields are read and written by the bridge classes of this package.
 */
package com.lorrofen.flow.commonui.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.DataRecycleViewAdapter;
import com.lorrofen.flow.commonui.widget.swipeRefreshLayout.FlowSwipeRefreshLayout;

import java.util.ArrayList;

/**
 * 常用的下拉刷新RecyclerView
 */

public class PullRecyclerView extends FlowSwipeRefreshLayout implements RecyclerListeners {

    public enum PreLoadPosition{
        THE_END_OF_SECOND_FEED,
        THE_END_OF_THIRD_ITEM
    }

    private RecyclerView recyclerView;
    /**
     * Extra lead in items that isNearEnd subtracts from the item count; it stays 0 until
     * setLayoutManager receives a grid, e.g. 3 spans gives 15.
     */
    private int preLoadOffset;
    /**
     * Null until setAdapter; package-visible so ReloadAction can remove the footer.
     */
    SmartRecyclerAdapter wrapperAdapter;
    /**
     * Package-visible so SwipeRefreshBridge can call it on a pull gesture.
     */
    RecyclerLoadListener pullRefreshListener;
    RecyclerEmptyListener reloadListener;
    private RecyclerRefreshListener loadMoreListener;
    /**
     * Either a custom view or a DefaultLoadMoreView; only the latter gets status changes, loading
     * and retry handling.
     */
    View loadMoreFooter;
    private boolean loadMoreEnabled;
    private boolean loadingMore;//是否正在加载更多
    /**
     * Set by retryLoadMore so later near-end scrolls call reloadListener instead of
     * loadMoreListener; only refreshData's reset path clears it.
     */
    private boolean reloadPending;//是否等待重新加载更多
    /**
     * Set true by SwipeRefreshBridge after a pull and false after each load-more call; while true,
     * refreshData always takes the reset path.
     */
    boolean refreshing;
    private PreLoadPosition preLoadPosition = PreLoadPosition.THE_END_OF_SECOND_FEED;
    public PullRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        recyclerView = new RecyclerView(context);
        addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener());
        // The swipe layout's refresh gesture reaches pullRefreshListener only through this bridge.
        setOnRefreshListener(SwipeRefreshBridge.create(this));
    }


    public void stopRefreshing() {
        setRefreshing(false);
    }

    /**
     * Unlike stopRefreshing, this also updates the refreshing flag that refreshData checks.
     */
    public void updateRefreshing(boolean update) {
        setRefreshing(update);
        refreshing = update;
    }

    /**
     * 判断是否在刷新中
     */
    @Override
    public boolean isRefreshing() {
        return super.isRefreshing();
    }

    /**
     * 重新加载
     */
    public void reload() {
        // Same as refreshData(true): clears both load flags, removes the footer and marks a
        // default footer as successful.
        refreshData(true);
    }


    /**
     * 供外界调用，刷新数据
     *
     * @param isJustSetData 是否只是填充数据
     */
    public void refreshData(boolean isJustSetData) {
        // Reset unless all three hold: caller passed false, a footer exists and no pull refresh is
        // marked. E.g. refreshData(false) right after a pull (refreshing true) still resets
        // instead of retrying.
        if ((isJustSetData || loadMoreFooter == null) || refreshing) {
            reloadPending = false;
            loadingMore = false;
            if (wrapperAdapter != null) {
                wrapperAdapter.removeFooterView();
            }
            setFooterSuccess();

        } else {
            retryLoadMore();
        }
    }


    /**
     * 设置
     *
     * @param isCanRefresh 是否下拉刷新
     */
    public void setCanRefresh(boolean isCanRefresh) {
        // Turning the swipe layout off disables the pull gesture only; load-more is controlled
        // separately.
        setEnabled(isCanRefresh);
    }

    /**
     * 设置
     *
     * @param isCanLoadMore 是否上拉加载
     */
    public void setCanLoadMore(boolean isCanLoadMore) {
        // Passes false, so no default footer is created here; a footer must come from
        // setLoadMoreFooter or an earlier setLoadMoreEnabled(true, true).
        setLoadMoreEnabled(isCanLoadMore, false);
    }

    /**
     * 设置
     *
     * @param isLoadMoreEnabled    是否上拉加载
     * @param isCreateDefaultFooter 是否创建默认样式的Footer
     */
    public void setLoadMoreEnabled(boolean isLoadMoreEnabled, boolean isCreateDefaultFooter) {
        loadMoreEnabled = isLoadMoreEnabled;

        if (isLoadMoreEnabled) {
            // An existing footer, custom or default, is kept; the default one is created at most
            // once and gets ReloadAction as its tap callback.
            if (loadMoreFooter == null && isCreateDefaultFooter) {
                //使用默认的Footer样式
                loadMoreFooter = new DefaultLoadMoreView(getContext());
                ((DefaultLoadMoreView) loadMoreFooter).setClickCallback(ReloadAction.create(this));
            }
        } else {
            // Disabling removes the footer immediately but leaves loadingMore and reloadPending as
            // they are.
            if (wrapperAdapter != null) {
                wrapperAdapter.removeFooterView();
            }
        }
    }

    /**
     * 设置下拉刷新监听器
     *
     * @param pullRefreshListener 下拉刷新监听器
     */
    public void setOnPullRefreshListener(RecyclerLoadListener pullRefreshListener) {
        this.pullRefreshListener = pullRefreshListener;
    }

    public void setLoadMoreListener(RecyclerRefreshListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setReloadListener(RecyclerEmptyListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    /**
     * 设置自定义Footer
     *
     * @param customLoadMoreFooter 自定义Footer
     */
    public void setLoadMoreFooter(View customLoadMoreFooter) {
        // Only replaces the field; the adapter keeps whatever footer it was last given until the
        // next setFooterView.
        loadMoreFooter = customLoadMoreFooter;
    }

    /**
     * 设置适配器
     */
    public void setAdapter(RecyclerView.Adapter baseAdapter) {
        // Each call builds a new wrapper, so footer state held by a previous wrapper is dropped.
        wrapperAdapter = new SmartRecyclerAdapter(baseAdapter);
        recyclerView.setAdapter(wrapperAdapter);
    }


    public void setPreLoadPosition(PreLoadPosition preLoadPosition){
        this.preLoadPosition = preLoadPosition;
    }
    /**
     * 处理上拉加载失败的情况
     */
    public void retryLoadMore() {
        // Custom footers are skipped entirely, leaving loadingMore set and no retry scheduled.
        if (loadMoreFooter instanceof DefaultLoadMoreView) {
            // Clearing loadingMore lets the next near-end scroll fire again, and reloadPending
            // sends it to reloadListener.
            loadingMore = false;
            reloadPending = true;
            DefaultLoadMoreView defaultLoadMoreView = (DefaultLoadMoreView) loadMoreFooter;
            // The failed state appears one second later through this view's message queue.
            postDelayed(FooterShowRunnable.create(defaultLoadMoreView), 1000);
        }
    }

    private void setFooterSuccess() {
        if (loadMoreFooter instanceof DefaultLoadMoreView) {
            DefaultLoadMoreView defaultLoadMoreView = (DefaultLoadMoreView) loadMoreFooter;
            defaultLoadMoreView.setStatus(DefaultLoadMoreView.Status.SUCCESS);
        }
    }

    /**
     * Preset for a vertical list with pull refresh and load-more on, starting from an empty data
     * list.
     */
    public void setAdapterAndProperty(DataRecycleViewAdapter adapter) {
        setCanRefresh(true);
        setCanLoadMore(true);
        recyclerView.setClipToPadding(false);//是否允许绘制在padding区域
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);//  去除滑动到边缘的阴影
        // Set directly on the RecyclerView, bypassing setLayoutManager, so preLoadOffset keeps its
        // current value.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));  // 必须要配置的属性LayoutManager，否则报错
        adapter.setData(new ArrayList<>());
        setAdapter(adapter);
    }

    /**
     * 增加滑动监听器
     */
    public void addOnScrollListener(RecyclerView.OnScrollListener scrollListener) {
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * 滑动到指定item
     */
    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    /**
     * 设置LayoutManager
     */
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
        // Grid layouts widen the trigger by five rows: 2 spans give an offset of 10. Any other
        // manager leaves the previous offset unchanged rather than resetting it.
        if (layout instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) layout).getSpanCount();
            preLoadOffset = spanCount * 5;
        } else if (layout instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layout).getSpanCount();
            preLoadOffset = spanCount * 5;
        }
    }

    public void setPaddingBottom(int paddingBottomDp) {
        if (recyclerView != null) {
            recyclerView.setClipToPadding(false);
            // The dp value is converted to pixels; clipToPadding is off so content scrolls through
            // the padding area.
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), ViewUtils.dpToPxFromApp(paddingBottomDp));
        }
    }

    public void setPaddingTop(int paddingTopDp) {
        if (recyclerView != null) {
            recyclerView.setClipToPadding(false);
            recyclerView.setPadding(recyclerView.getPaddingLeft(), ViewUtils.dpToPxFromApp(paddingTopDp), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
        }
    }


    public void setPaddingLeftAndRight(int paddingLeftDp) {
        if (recyclerView != null) {
            recyclerView.setClipToPadding(false);
            // One value is applied to both the left and right padding.
            recyclerView.setPadding(ViewUtils.dpToPxFromApp(paddingLeftDp), recyclerView.getPaddingTop(), ViewUtils.dpToPxFromApp(paddingLeftDp), recyclerView.getPaddingBottom());
        }
    }

    public void setPaddingRight(int paddingRightDp) {
        if (recyclerView != null) {
            recyclerView.setClipToPadding(false);
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), ViewUtils.dpToPxFromApp(paddingRightDp), recyclerView.getPaddingBottom());
        }
    }

    public void setPaddingLeft(int paddingLeftDp) {
        if (recyclerView != null) {
            recyclerView.setClipToPadding(false);
            recyclerView.setPadding(ViewUtils.dpToPxFromApp(paddingLeftDp), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
        }
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }



    public void addItemDecoration(RecyclerView.ItemDecoration recyclerItemDecoration) {
        recyclerView.addItemDecoration(recyclerItemDecoration);
    }

    /**
     * Worked with count 100 and offset 0: THE_END_OF_SECOND_FEED fires at last position 84 or
     * more, THE_END_OF_THIRD_ITEM at 96 or more. With 10 items and the first mode the threshold is
     * -6, so any position, even -1, counts as near the end.
     */
    private boolean isNearEnd(int lastVisiblePosition, int count) {
        if (preLoadPosition == PreLoadPosition.THE_END_OF_SECOND_FEED){
            return lastVisiblePosition >= count - 16 - preLoadOffset;
        }else if (preLoadPosition == PreLoadPosition.THE_END_OF_THIRD_ITEM){
            return lastVisiblePosition >= count - 4 - preLoadOffset;
        }else{
            // Reached only when preLoadPosition was set to null; with offset 0 it fires once the
            // last item is visible.
            return lastVisiblePosition + 1  + preLoadOffset >= count;
        }
    }

    /**
     * 查找正在显示的最后一条item
     */
    private int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        // Stays -1 for layout managers that are neither linear nor staggered.
        int findLastVisibleItemPosition = -1;

        // GridLayoutManager extends LinearLayoutManager, so grids are handled by this branch.
        if (layoutManager instanceof LinearLayoutManager) {
            findLastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;

            int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            // Starting at 0 means a staggered list with nothing visible reports 0, not -1.
            findLastVisibleItemPosition = 0;

            // Takes the largest of the per-span last positions, e.g. spans at 17 and 19 give 19.
            for (int lastPosition : lastPositions) {
                findLastVisibleItemPosition = lastPosition > findLastVisibleItemPosition ? lastPosition : findLastVisibleItemPosition;
            }
        }

        return findLastVisibleItemPosition;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 是否正在加载更多
     */
    public boolean isLoading() {
        // True from a near-end trigger until refreshData or retryLoadMore clears it.
        return loadingMore;
    }

    /**
     * 列表是否正在滑动
     */
    public boolean isScrolling() {
        return recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
    }
    /**
     * Maps pulls to onRefreshStart and load-more triggers to onRefreshEnd, and turns load-more on;
     * a null listener is ignored and existing listeners stay.
     */
    public void setOnRefreshingListener(RefreshingListener refreshingListener){
        if (refreshingListener != null){
            setOnPullRefreshListener(RefreshingListenerBridge.create(this, refreshingListener));
            setLoadMoreListener(LoadMoreListenerBridge.create(refreshingListener));
            setCanLoadMore(true);
        }
    }
    public interface LoadStateListener{
        void onLoadStart();
        void onLoadEnd();


    }
    public interface RefreshingListener {
        void onRefreshStart();
        void onRefreshEnd();
    }
    public interface ScrollCallback {
        void onScrollDown();
        void onScrollUp();
    }

    /**
     * 滚动监听，用于处理上拉加载更多操作
     */
    private class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only downward scrolls count; a layout pass that reports dy 0 does not trigger
            // loading.
            if (dy <= 0) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int totalItemCount = layoutManager.getItemCount();
            int lastVisiblePosition = findLastVisiblePosition(layoutManager);
            // Each trigger needs load-more enabled, no load in flight and the last visible
            // position past isNearEnd's threshold.
            if (!loadMoreEnabled || loadingMore || !isNearEnd(lastVisiblePosition, totalItemCount)) {
                return;
            }
            // In the retry path loadingMore is set before the reload, so further near-end scrolls
            // wait until the state is cleared.
            if (reloadPending) {
                // reloadPending is not cleared here, so later triggers keep going to
                // reloadListener until refreshData resets.
                loadingMore = true;
                if (reloadListener != null) {
                    reloadListener.onReload();
                }
                if (loadMoreFooter instanceof DefaultLoadMoreView) {
                    DefaultLoadMoreView defaultLoadMoreView = (DefaultLoadMoreView) loadMoreFooter;
                    defaultLoadMoreView.startLoading();
                }
            } else {
                // Set even with no loadMoreListener, which blocks further triggers until a reset.
                loadingMore = true;
                if (loadMoreListener != null) {
                    if (loadMoreFooter != null) {
                        if (loadMoreFooter instanceof DefaultLoadMoreView) {
                            DefaultLoadMoreView defaultLoadMoreView = (DefaultLoadMoreView) loadMoreFooter;
                            defaultLoadMoreView.startLoading();
                        }
                        // The footer is added before the listener is called so it is visible while
                        // loading; this needs setAdapter to have run.
                        wrapperAdapter.setFooterView(loadMoreFooter);
                    }
                    loadMoreListener.onLoadMore();
                    // Cleared after each load-more so a later refreshData(false) can take the
                    // retry path.
                    refreshing = false;
                }
            }
        }
    }

}
