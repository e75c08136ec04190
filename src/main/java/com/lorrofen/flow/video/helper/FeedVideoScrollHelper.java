/*
 * Connects RecyclerView scrolling to a VisibleItemPlayer that decides which visible feed item
 * plays. Creating the scroll listener replaces the controller given to the builder, so later
 * visibility checks drive the listener's controller. Scroll events keep a shared scrolling flag
 * current, and an idle or slow scroll hands the visible position range to the controller. The
 * other helpers measure how much of a view is on screen and look up the player, the brand tag view
 * or the presenter of an item by position.
 */
package com.lorrofen.flow.video.helper;

import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;
import com.lorrofen.flow.video.mvp.presenter.ItemFeedVideoContentPresenter;
import com.lorrofen.flow.widget.brand.DragTagContainerView;
import com.daltanex.videoplayer.video.base.FlowVideoPlayer;

import lombok.Builder;

import static java.lang.Math.abs;

/**
 * 需要对应PlayerOnScrollListener加入View.addOnScrollListener
 */
public class FeedVideoScrollHelper {

    /**
     * Lombok generates a builder from this constructor, so its setters use these parameter names
     * (scrollCalculatorHelper, isPause, isScrolling).
     */
    @Builder
    FeedVideoScrollHelper(VisibleItemPlayer scrollCalculatorHelper, RecyclerView.LayoutManager layoutManager,
                          RecyclerView recyclerView, BaseRecycleAdapter adapter,
                          boolean isPause, boolean isScrolling) {
        this.playController = scrollCalculatorHelper;
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.paused = isPause;
        this.scrolling = isScrolling;
    }

    final RecyclerView recyclerView;
    /**
     * Replaced whenever a PlayerOnScrollListener is created, so it always points at the newest
     * listener's controller.
     */
    private VisibleItemPlayer playController;

    private final RecyclerView.LayoutManager layoutManager;
    private final BaseRecycleAdapter adapter;

    /**
     * Updated on every scroll frame by the listener; true while either axis moved more than 4
     * pixels in the last frame.
     */
    private boolean scrolling;
    private boolean paused;

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * 创建监听器时会同时创建新的 playController
     */
    public RecyclerView.OnScrollListener createScrollListener() {
        // Each call builds a new controller and discards the previous one. Only the most recently
        // attached listener stays in step with playController.
        return new PlayerOnScrollListener();
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    public class PlayerOnScrollListener extends RecyclerView.OnScrollListener {

        /**
         * 列表正在拖动或惯性滑动时为 true，停止后为 false
         */
        private boolean userScrolling;

        PlayerOnScrollListener() {
            // Swaps the outer helper's controller for one bound to this helper, dropping the
            // builder-supplied instance.
            playController = new VisibleItemPlayer(FeedVideoScrollHelper.this);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    userScrolling = false;
                    // Once scrolling stops, the controller gets a final chance to start playback
                    // for whatever is now visible.
                    playController.checkAutoPlay(recyclerView);
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    userScrolling = true;
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // For example, dy=5 sets scrolling true, and dx=0, dy=3 sets it false.
            scrolling = abs(dy) > 4 || abs(dx) > 4;
            // During a drag or fling only slow frames re-evaluate the visible range. With dy=6
            // playback is rechecked; with dy=20 it is skipped and left to the idle check.
            if (userScrolling && abs(dy) < 8) {
                playCurrentVideo(recyclerView);
            }
        }
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public void scheduleVisibleCheck() {
        // Delays the check 200 ms so it runs after pending layout settles.
        recyclerView.postDelayed(() -> playCurrentVideo(recyclerView), 200);
    }

    public void checkVisibleVideos() {
        postIfAttached(() -> playCurrentVideo(recyclerView));
    }

    /**
     * recyclerView is final and set in the constructor; a null one here means nothing is posted.
     */
    public void postIfAttached(Runnable runnable) {
        if (recyclerView != null) {
            recyclerView.post(runnable);
        }
    }

    private void playCurrentVideo(RecyclerView recyclerView) {
        // The two-element range from RecyclerViewUtils gives the first and last positions handed
        // to the controller.
        int[] rv = RecyclerViewUtils.getVisiblePositionRange(recyclerView);
        playController.setVisibleRange(recyclerView, rv[0], rv[1]);
    }

    @FloatRange(from = 0, to = 1.0)
    private float visibleRatio(@NonNull View view) {
        Rect childRect = new Rect();
        view.getDrawingRect(childRect);
        int totalViewArea = childRect.width() * childRect.height();
        Rect rv = new Rect();
        boolean visible = view.getGlobalVisibleRect(rv, new Point()) && totalViewArea > 0;
        if (!visible) {
            return 0;
        }
        int visibleArea = rv.height() * rv.width();
        return (float) visibleArea / (float) totalViewArea;
    }

    public boolean isMostlyVisible(View view) {
        // Strictly more than half, so a view exactly 50% visible does not qualify.
        return visibleRatio(view) > 0.5;
    }

    public boolean isFullyVisible(View view) {
        return visibleRatio(view) >= 1;
    }

    /**
     * Returns null when the position has no laid-out view, so callers must check.
     */
    FlowVideoPlayer findVideoPlayer(RecyclerView.LayoutManager layoutManager, int position) {
        View view = layoutManager.findViewByPosition(position);
        if (view == null) {
            return null;
        }
        return view.findViewById(R.id.feed_video_player);
    }

    /**
     * Looks up the holder by layout position but reads the adapter data at the same index, so it
     * relies on the two matching. If the holder has a video content presenter and the item is a
     * video model, it calls that presenter's likeFeed with false.
     */
    public void updateVideoAt(int position) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);
        if (viewHolder != null && viewHolder instanceof BaseRecycleAdapter.BaseViewHolder &&
                ((BaseRecycleAdapter.BaseViewHolder) viewHolder).presenter != null &&
                ((BaseRecycleAdapter.BaseViewHolder) viewHolder).presenter instanceof ItemFeedVideoContentPresenter) {

            ItemFeedVideoContentPresenter presenter = (ItemFeedVideoContentPresenter) ((BaseRecycleAdapter.BaseViewHolder) viewHolder).presenter;
            Object object = adapter.getData().get(position);
            if (object != null && object instanceof ItemFeedVideoContentModel) {
                presenter.likeFeed((ItemFeedVideoContentModel) object, false);
            }
        }
    }
    /**
     * Returns null when the position isn't laid out; otherwise it returns the item's brand tag
     * container.
     */
    public DragTagContainerView findBrandTagView(RecyclerView.LayoutManager layoutManager, int position) {
        View view = layoutManager.findViewByPosition(position);
        if (view == null) {
            return null;
        }
        return view.findViewById(R.id.container_feed_brand_tag);
    }
}
