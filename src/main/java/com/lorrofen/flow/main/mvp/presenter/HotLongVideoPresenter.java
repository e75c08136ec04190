/*
 * Shows a horizontal, snapping row of hot long videos inside a feed item and reports which videos
 * come into view. bind builds a new layout manager and adapter through setupRecycler, which hands
 * the video list to setupOverScroll. With three or more videos, setupOverScroll adds a "see more"
 * footer and an over-scroll controller: pulling past 70% of 82dp turns the footer arrow, and
 * releasing while expanded opens the hot video page. Exposure is reported once after the first
 * layout and again each time scrolling stops, and visibleRange keeps the last reported window so
 * only newly visible positions are sent.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.animation.ObjectAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.overscroll.OverScrollStateChangeListener;
import com.lorrofen.flow.commonui.overscroll.OverScrollController;
import com.lorrofen.flow.commonui.overscroll.OverScrollListener;
import com.lorrofen.flow.commonui.overscroll.OverScrollRelativeLayout;
import com.lorrofen.flow.commonui.overscroll.OverScrollState;
import com.lorrofen.flow.commonui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;
import com.lorrofen.flow.commonui.widget.HorizontalRecyclerView;
import com.lorrofen.flow.commonui.widget.FlowSnapHelper;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;
import com.lorrofen.flow.main.adapter.RecHotLongVideoAdapter;
import com.lorrofen.flow.main.helper.RecommendChannelDataHelper;
import com.lorrofen.flow.main.mvp.model.ItemRecHotLongVideoModel;
import com.lorrofen.flow.main.mvp.view.ItemRecHotLongVideoView;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.video.activity.HotVideoActivity;

import java.util.Collections;
import java.util.List;

public class HotLongVideoPresenter extends BasePresenter<ItemRecHotLongVideoView, ItemRecHotLongVideoModel> {
    /**
     * Replaced on every bind; reportExposure reads the current list from it.
     */
    private RecHotLongVideoAdapter videoAdapter;

    /**
     * Kept so that expandArrow and collapseArrow can skip starting a second rotation while their
     * own is still running.
     */
    private ObjectAnimator expandAnimator;
    private ObjectAnimator collapseAnimator;
    /**
     * Set only in the three-or-more branch of setupOverScroll; the arrow methods are called only
     * from that branch's over-scroll listener.
     */
    private ImageView arrowView;


    //判断这一组是否已经上报
    private RecommendChannelDataHelper.ExposureRange visibleRange = new RecommendChannelDataHelper.ExposureRange();
    /**
     * Set by expandArrow, cleared by collapseArrow and by the controller coming to rest; it
     * decides whether a bounce-back opens the hot video page.
     */
    boolean expanded;

    private RecyclerView.OnScrollListener exposureScrollListener;
    /**
     * Read once here, before setupOverScroll can change the margin to -82dp, so that a recycled
     * view showing a short list can get its original margin back.
     */
    private final int defaultRightMargin;

    public HotLongVideoPresenter(ItemRecHotLongVideoView view) {
        super(view);
        defaultRightMargin = ((RelativeLayout.LayoutParams) view.getHotLongVideoRecycler().getLayoutParams()).rightMargin;
        RecyclerViewUtils.enableFullSpan(view);

        // Attached once per view, not on each bind, because a RecyclerView takes only one fling
        // listener and a second SnapHelper would fail to attach.
        SnapHelper snapHelper = new FlowSnapHelper();
        snapHelper.attachToRecyclerView(view.getHotLongVideoRecycler());
    }


    @Override
    public void bind(ItemRecHotLongVideoModel model) {
        setupRecycler(model);
        // isOutOfVisibleRange treats (0, 0) as "nothing reported yet", so after a rebind every
        // visible position of the new list is reported again.
        visibleRange.setRange(0, 0);

        final RecChannelsResponse.Channel channel = model.getChannel();
        final FeedExposureTracker tracker = model.getFeedExposureStatisticsHelper();

        //第一次需要post 一下
        view.getHotLongVideoRecycler().post(new Runnable() {
            @Override
            public void run() {
                // After the post, the recycler has laid out its children, so the visible positions
                // are real; before layout they are -1 and nothing would be sent.
                reportExposure(channel, tracker);
            }
        });

        // The listener from the previous bind is removed first, so a recycled view keeps only
        // one.
        if (exposureScrollListener != null) {
            view.getHotLongVideoRecycler().removeOnScrollListener(exposureScrollListener);
        }
        // Reporting only on IDLE means a fling reports once, when it settles, and not on every
        // frame; channel and tracker come from this bind.
        exposureScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure(channel, tracker);
                }
            }
        };
        view.getHotLongVideoRecycler().addOnScrollListener(exposureScrollListener);
    }

    private void setupRecycler(ItemRecHotLongVideoModel model) {
        // A fresh manager is set on each bind, so reportExposure's cast to LinearLayoutManager
        // always holds.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
        view.getHotLongVideoRecycler().setFocusableInTouchMode(false);
        view.getHotLongVideoRecycler().requestFocus();
        view.getHotLongVideoRecycler().setLayoutManager(linearLayoutManager);
        view.getHotLongVideoRecycler().setMinItemCount(3); //至少每行 3 个 cell
        RecChannelFeedResponse.RecommendLongVideoHotData longVideoHotData = model.getLongVideoHotData();
        AppConfigResponse.IconConfig iconConfig = FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig().getIconConfig();
        // With no icon config, the adapter gets banner style 0.
        int longVideoBannerStyle = iconConfig == null ? 0 : iconConfig.getLongVideoBannerStyle();
        videoAdapter = new RecHotLongVideoAdapter(longVideoBannerStyle, model.getChannel());
        view.getHotLongVideoRecycler().setAdapter(videoAdapter);
        videoAdapter.setNewData(longVideoHotData.getLongVideos());

        setupOverScroll(view.getOverScrollLayout(), view.getHotLongVideoRecycler(), longVideoHotData.getLongVideos(), videoAdapter, model.getChannel());
    }

    private void setupOverScroll(final OverScrollRelativeLayout layout, HorizontalRecyclerView recyclerView, List<ItemFeedDataEntity> items, RecHotLongVideoAdapter adapter, final RecChannelsResponse.Channel channel) {

        //少于三个不让过度滚动，否则加一个“查看更多”
        if (items.size() < 3) {
            // With fewer than three videos the layout is told not to intercept touches, no footer
            // or controller is added, and the margin goes back to its default.
            layout.setDisallowInterceptTouchEvent(true);
            RelativeLayout.LayoutParams shortParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            shortParams.rightMargin = defaultRightMargin;
            recyclerView.setLayoutParams(shortParams);
        } else {
            layout.setDisallowInterceptTouchEvent(false);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            // Stretches the recycler 82dp past its parent's right edge; the same 82dp is the pull
            // distance that onOverScroll counts as full progress.
            params.rightMargin = -(ViewUtils.dpToPxFromApp(82));
            recyclerView.setLayoutParams(params);

            View footerView = ViewUtils.inflateLayoutFromApp(R.layout.item_see_more_hot_long_video_cell);
            setupSeeMoreView(footerView);

            arrowView = (ImageView) footerView.findViewById(R.id.image_arrow_see_more);
            // Starts the arrow at -180 degrees. expandArrow later animates it from -180 to 0, and
            // collapseArrow from 0 to 180.
            arrowView.animate().rotationBy(-180).setDuration(10).start();
            // The footer goes on the adapter made in this bind, so rebinding does not add a second
            // footer.
            adapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL);
            // Returning false from isInAbsoluteStart keeps the row from over-scrolling at its left
            // start, so only the pull at the end is handled.
            OverScrollController controller = new OverScrollController(new RecyclerViewOverScrollDecorAdapter(recyclerView) {

                @Override
                public boolean isInAbsoluteStart() {
                    return false;
                }
            }, 2, 1, -2);

            controller.setStateChangeListener(new OverScrollStateChangeListener() {

                @Override
                public void onOverScrollStateChange(OverScrollState overScrollState, int oldState, int state) {
                    // Bouncing back opens the hot video list only while expanded, and coming to
                    // rest resets the expanded flag.
                    if (state == OverScrollState.STATE_BOUNCE_BACK && expanded) {
                        HotVideoActivity.launchForChannel(ContextHolder.getContext(), channel.getChannelId());
                        FeedStatsHelper.reportClick(PageUserActionStatisticsData.ActionType.CLICK_ENTER_HOT_VIDEO_LIST_PAGE);
                    }
                    if (state == OverScrollState.STATE_IDLE) {
                        expanded = false;
                    }
                }
            });


            controller.setOverScrollListener(new OverScrollListener() {
                @Override
                public void onOverScroll(OverScrollState scrollState, int movement, float progress) {
                    // Pull distance as a share of 82dp. With 2 px per dp, 82dp is 164px; a
                    // progress of -123 gives 0.75, which turns the arrow, while -80 gives about
                    // 0.49, which turns it back if it was expanded.
                    float ratio = Math.abs(progress / ViewUtils.dpToPxFromApp(82));
                    float clampedRatio = clampProgress(ratio);
                    if (clampedRatio >= 0.7f) {
                        expandArrow();
                    }
                    if (clampedRatio < 0.7f && expanded) {
                        collapseArrow();
                    }
                    // The layout counts as dragging for as long as the pull is not exactly zero.
                    layout.setDragging(progress != 0f);
                }

            });
        }
    }


    /**
     * Keeps the ratio within 0 to 1; for example 1.3 becomes 1.0. Since the caller passes an
     * absolute value, the lower branch is reached only at 0.
     */
    private float clampProgress(float progress) {
        if (progress >= 1.0) {
            progress = 1.0f;
        } else if (progress <= 0) {
            progress = 0.0f;
        }
        return progress;
    }

    final void expandArrow() {
        if (expandAnimator != null && expandAnimator.isStarted()) {
            return;
        }
        // A rotation of 0 means the arrow is already expanded, so repeated onOverScroll calls
        // above 0.7 do not restart it. Trace: it starts at -180, becomes 0 here, becomes 180 on
        // collapse, and the next expand runs from -180 to 0 again, which looks the same.
        if (arrowView.getRotation() != 0) {
            expanded = true;
            expandAnimator = ObjectAnimator.ofFloat(arrowView, "rotation", -180, 0);
            expandAnimator.setDuration(300);
            expandAnimator.start();
        }
    }

    final void collapseArrow() {
        if (collapseAnimator != null && collapseAnimator.isStarted()) {
            return;
        }
        // A rotation of 180 means the arrow is already collapsed, so repeated calls below 0.7 do
        // nothing.
        if (arrowView.getRotation() != 180) {
            expanded = false;
            collapseAnimator = ObjectAnimator.ofFloat(arrowView, "rotation", 0, 180);
            collapseAnimator.setDuration(300);
            collapseAnimator.start();
        }
    }

    private void setupSeeMoreView(View footerView) {
        final LinearLayout layout = (LinearLayout) footerView.findViewById(R.id.see_more_root_view);
        // Posted because the recycler's height is 0 until it has been laid out; the footer is then
        // made as tall as the row.
        view.getHotLongVideoRecycler().post(new Runnable() {
            @Override
            public void run() {
                layout.getLayoutParams().height = view.getHotLongVideoRecycler().getHeight();
            }
        });
    }

    /**
     * 上报可见范围内新出现条目的曝光
     */
    private void reportExposure(RecChannelsResponse.Channel channel, FeedExposureTracker tracker) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getHotLongVideoRecycler().getLayoutManager();
        // Before the first layout both values are -1, and the i < 0 check ends the loop at once.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        List<ItemFeedDataEntity> list = videoAdapter.getData();

        if(!CollectionUtils.isEmpty(list)){
            // With 5 videos, if positions 3 to 5 are visible, position 5 is the footer and ends
            // the loop.
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                // The first position outside the adapter data ends the loop early; the stored
                // range is still updated.
                if (i > list.size() - 1 || i < 0) {
                    break;
                }

                // If the previous window was 0 to 2 and positions 1 to 3 are now visible, only
                // position 3 is reported.
                if (isOutOfVisibleRange(i)) {
                    // Each video is sent as its own single-item list, tagged with the banner
                    // source page and the channel id.
                    tracker.addFeedExposuresForChannel(Collections.singletonList(list.get(i)), FromPage.LONG_VIDEO_REC_BANNER, channel.getChannelId());
                }
            }

            visibleRange.setRange(firstVisibleItemPosition, lastVisibleItemPosition);
        }

    }

    /**
     * True when the position lies outside the last reported window, or when that window is (0, 0),
     * the reset value set by bind.
     */
    private boolean isOutOfVisibleRange(int position) {
        return visibleRange == null ||
                visibleRange.getStart() == 0 && visibleRange.getEnd() == 0 || visibleRange.getStart() > position || visibleRange.getEnd() < position;
    }
}
