/*
 * Decides which feed video plays within an inclusive position range. Each pass stops presenters
 * whose texture is mostly hidden and pauses players that are mostly out of view. It picks the
 * first mostly visible player in a startable state and starts path animations on fully visible
 * brand tags. Unless the helper is paused, the chosen video then starts when GifAutoPlayManager
 * allows auto-play; otherwise its start button is shown. firstPosition and lastPosition are shared
 * by updatePlayback and resumeVisibleItems, and checkAutoPlay refreshes them only at the ends of
 * the list.
 */
package com.lorrofen.flow.video.helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.main.mvp.presenter.ItemFeedContentPresenter;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.video.mvp.presenter.ItemFeedInteractionVideoContentPresenter;
import com.lorrofen.flow.video.mvp.presenter.ItemFeedVideoContentPresenter;
import com.lorrofen.flow.widget.brand.DragTagContainerView;
import com.lorrofen.flow.widget.brand.DragTagViewGroup;
import com.lorrofen.flow.tool.utils.GifAutoPlayManager;
import com.daltanex.videoplayer.video.base.FlowVideoPlayer;

/**
 * 可见项播放器：
 * - 维护 firstPosition / lastPosition 范围
 * - 停止屏幕外 item
 * - 启动可视视频播放
 * - 触发 tag view 的动画启动
 */
public class VisibleItemPlayer {

    private final FeedVideoScrollHelper scrollHelper;
    /**
     * Inclusive range of adapter positions handled by each pass, 0..0 until first set.
     */
    private int firstPosition = 0;
    private int lastPosition = 0;

    VisibleItemPlayer(FeedVideoScrollHelper scrollHelper) {
        this.scrollHelper = scrollHelper;
    }

    public void setVisibleRange(RecyclerView rv, int first, int last) {
        this.firstPosition = first;
        this.lastPosition = last;
        updatePlayback(rv);
    }

    public void checkAutoPlay(RecyclerView rv) {
        int childCount = getChildCount(rv.getLayoutManager());
        // Index of the last adapter item. For example, 20 items give 19.
        int itemCount = getItemCount(rv.getLayoutManager()) - 1;
        // A childCount of 0 means nothing is laid out, so the range is left as it is.
        if (childCount > 0) {
            // The helper returns a two-element array of first and last visible positions.
            int[] res = RecyclerViewUtils.getVisiblePositionRange(rv);
            int firstVisible = res[0];
            int lastVisible = res[1];
            // A range update happens only when the last visible index equals the last adapter
            // index, or the first visible index is 0. Any other visible range is left unchanged
            // here.
            if (lastVisible == itemCount) {
                setVisibleRange(rv, firstVisible, lastVisible);
            } else if (firstVisible == 0) {
                setVisibleRange(rv, firstVisible, lastVisible);
            }
        }
    }

    private int getItemCount(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.getItemCount();
    }

    private int getChildCount(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.getChildCount();
    }

    /**
     * 在范围内找到第一个大部分可见的视频，若其处于可播放状态则播放；之前不可见的视频暂停。
     *
     * @param rv 所实例化的 RecyclerView 对象
     */
    private void updatePlayback(RecyclerView rv) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        boolean foundPlay = false;
        int playIndex = 0;
        FlowVideoPlayer videoToPlay = null;

        // The loop stops at the first mostly visible player, so positions after it are neither
        // stopped nor tag-animated in this pass.
        for (int i = firstPosition; i <= lastPosition; i++) {
            stopItemIfHidden(rv, i);

            FlowVideoPlayer videoViewHolder = scrollHelper.findVideoPlayer(lm, i);
            if (videoViewHolder != null) {
                if (scrollHelper.isMostlyVisible(videoViewHolder)) {
                    int videoPlayerState = videoViewHolder.getCurrentState();
                    // Only these state codes make a player eligible. A mostly visible player in
                    // any other state still ends the search, with nothing chosen.
                    if (videoPlayerState == 0 || videoPlayerState == 5 || videoPlayerState == 7 || videoPlayerState == 8) {
                        foundPlay = true;
                        videoToPlay = videoViewHolder;
                        playIndex = i;
                    }
                    break;
                } else {
                    // A player that is partly visible but not mostly visible is paused only when
                    // it is playing.
                    if (videoViewHolder.isInPlayingState()) {
                        videoViewHolder.onVideoPause();
                    }
                }
            }

            DragTagContainerView dragTagContainerView = scrollHelper.findBrandTagView(lm, i);
            // Tags animate only when their container is fully visible. Groups already animating
            // are skipped, so repeated passes do not restart them.
            if (dragTagContainerView != null && scrollHelper.isFullyVisible(dragTagContainerView)) {
                for (int j = 0; j < dragTagContainerView.getChildCount(); j++) {
                    if (dragTagContainerView.getChildAt(j) != null && dragTagContainerView.getChildAt(j) instanceof DragTagViewGroup
                            && !((DragTagViewGroup) dragTagContainerView.getChildAt(j)).isPathAnimating()) {
                        ((DragTagViewGroup) dragTagContainerView.getChildAt(j)).startPathAnimation();
                    }
                }
            }
        }

        // A paused helper still gets the stops and pauses above, but nothing is started or shown.
        if (scrollHelper.isPaused()) {
            return;
        }

        if (videoToPlay != null && foundPlay && GifAutoPlayManager.INSTANCE.shouldAutoPlay()) {
            videoToPlay.startPlayLogic();
            // After the chosen video starts, every ItemFeedContentPresenter in the range receives
            // stopPlayback(true).
            resumeVisibleItems(rv);
            onPlayFinished(rv, playIndex);
        }

        // Without auto-play, the chosen player is not started; its start button is made visible
        // instead.
        if (foundPlay && !GifAutoPlayManager.INSTANCE.shouldAutoPlay()) {
            showStartButton(rv, playIndex);
        }
    }

    /**
     * Both presenter kinds are checked at the index, and each one found with a player has its
     * start button shown.
     */
    private void showStartButton(RecyclerView rv, int videoPlayIndex) {
        ItemFeedVideoContentPresenter presenter = getFeedPresenterAt(rv, videoPlayIndex);
        if (presenter != null && presenter.getVideoPlayer() != null) {
            presenter.getVideoPlayer().getStartButton().setVisibility(View.VISIBLE);
        }

        ItemFeedInteractionVideoContentPresenter detailPresenter = getDetailPresenterAt(rv, videoPlayIndex);
        if (detailPresenter != null && detailPresenter.getVideoPlayer() != null) {
            detailPresenter.getVideoPlayer().getStartButton().setVisibility(View.VISIBLE);
        }
    }

    private void onPlayFinished(RecyclerView rv, int videoPlayIndex) {
    }

    private void resumeVisibleItems(RecyclerView recyclerView) {
        for (int j = firstPosition; j <= lastPosition; j++) {
            ItemFeedContentPresenter feedPresenterC = getPresenterAt(recyclerView, j);
            if (feedPresenterC != null) {
                feedPresenterC.stopPlayback(true);
            }
        }
    }

    /**
     * 停止屏幕外 item 的播放
     *
     * @param rv FeedVideoScrollHelper所引用的 RecyclerView 对象
     * @param position 当前RecycleView中的位置
     */
    private void stopItemIfHidden(RecyclerView rv, int position) {
        // Visibility is judged on the presenter's texture view, not on the whole row.
        ItemFeedContentPresenter itemFeedContentPresenter = getPresenterAt(rv, position);
        if (itemFeedContentPresenter != null) {
            View feedTextureView = itemFeedContentPresenter.getFeedTextureView();
            boolean mostlyVisible = scrollHelper.isMostlyVisible(feedTextureView);
            if (!mostlyVisible) {
                itemFeedContentPresenter.stopPlayback(true);
            }
        }
    }

    /**
     * 获取 ItemFeedContentPresenter
     *
     * @param rv 所实例化的 RecyclerView 对象
     * @param position 当前RecycleView中的位置
     * @return ItemFeedContentPresenter 对象
     */
    private ItemFeedContentPresenter getPresenterAt(RecyclerView rv, int position) {
        ItemFeedContentPresenter presenter = null;
        // Null when the position is not currently laid out, in which case the method returns null.
        RecyclerView.ViewHolder holder = rv.findViewHolderForLayoutPosition(position);
        if (holder != null && holder instanceof BaseRecycleAdapter.BaseViewHolder) {
            if (((BaseRecycleAdapter.BaseViewHolder) holder).presenter != null
                    && ((BaseRecycleAdapter.BaseViewHolder) holder).presenter instanceof ItemFeedContentPresenter) {
                presenter = (ItemFeedContentPresenter) (((BaseRecycleAdapter.BaseViewHolder) holder).presenter);
            }
        }
        return presenter;
    }

    /**
     * 通过位置获取 ItemFeedVideoContentPresenter
     *
     * @param rv 所实例化的 RecyclerView 对象
     * @param position 当前RecycleView中的位置
     * @return ItemFeedVideoContentPresenter 对象
     */
    private ItemFeedVideoContentPresenter getFeedPresenterAt(RecyclerView rv, int position) {
        // Any exception during the lookup gives null, the same as a missing holder or a different
        // presenter type.
        try {
            ItemFeedVideoContentPresenter presenter = null;
            RecyclerView.ViewHolder holder = rv.findViewHolderForLayoutPosition(position);
            if (holder != null && holder instanceof BaseRecycleAdapter.BaseViewHolder) {
                if (((BaseRecycleAdapter.BaseViewHolder) holder).presenter != null
                        && ((BaseRecycleAdapter.BaseViewHolder) holder).presenter instanceof ItemFeedVideoContentPresenter) {
                    presenter = (ItemFeedVideoContentPresenter) (((BaseRecycleAdapter.BaseViewHolder) holder).presenter);
                }
            }
            return presenter;
        } catch (Exception ignored) {

        }
        return null;
    }

    /**
     * 通过位置获取 ItemFeedInteractionVideoContentPresenter
     *
     * @param rv 所实例化的 RecyclerView 对象
     * @param position 当前RecycleView中的位置
     * @return ItemFeedInteractionVideoContentPresenter 对象
     */
    private ItemFeedInteractionVideoContentPresenter getDetailPresenterAt(RecyclerView rv, int position) {
        // Like getFeedPresenterAt, this gives null on an exception, a missing holder or a
        // different presenter type.
        try {
            ItemFeedInteractionVideoContentPresenter presenter = null;
            RecyclerView.ViewHolder holder = rv.findViewHolderForLayoutPosition(position);
            if (holder != null && holder instanceof BaseRecycleAdapter.BaseViewHolder) {
                if (((BaseRecycleAdapter.BaseViewHolder) holder).presenter != null
                        && ((BaseRecycleAdapter.BaseViewHolder) holder).presenter instanceof ItemFeedInteractionVideoContentPresenter) {
                    presenter = (ItemFeedInteractionVideoContentPresenter) (((BaseRecycleAdapter.BaseViewHolder) holder).presenter);
                }
            }
            return presenter;
        } catch (Exception ignored) {

        }
        return null;
    }
}
