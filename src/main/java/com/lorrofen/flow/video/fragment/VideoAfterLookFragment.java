/*
 * Shows a pull-to-refresh list of after-look videos, paged through AfterLookVideoHelper, with a
 * manage mode for checking and deleting items. The helper is built in initViews, so that must run
 * before loadData; loadData, load-more and pull-refresh share the nextPage cursor from each
 * response. Manage mode has no flag of its own: the bottom delete bar's visibility stands for it,
 * and the title bar's right text toggles it.
 */
package com.lorrofen.flow.video.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.main.response.VideoAfterLookResponse;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.video.adapter.VideoAfterLookAdapter;
import com.lorrofen.flow.video.helper.AfterLookVideoHelper;
import com.lorrofen.flow.video.helper.HotVideoManager;

import java.util.ArrayList;

/**
 * 稍后再看页面
 */

public class VideoAfterLookFragment extends AsyncLoadFragment {

    /**
     * Filled by the generated view binder when initViews calls ButterKnife.bind; null before that.
     */
    @Bind(R.id.recyclerView)
    PullRecyclerView recyclerView;
    @Bind(R.id.text_bottom_tip)
    TextView textBottomTip;
    @Bind(R.id.text_none_video_tip)
    TextView textNoneVideoTip;

    /**
     * Created in initRecyclerView and owns selection, loading and deletion; loadFirstPage checks
     * it for null, while loadData expects it set.
     */
    AfterLookVideoHelper videoHelper;
    /**
     * Page cursor from the last response, sent back on the next request; starts at 0.
     */
    long nextPage;
    /**
     * Set only by setTitleBar; most uses skip it when null, but updateManageState needs it set.
     */
    CustomTitleBarItem titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_after_look_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HotVideoManager.clearEntries();
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setCanRefresh(true);
        recyclerView.setCanLoadMore(true);
        recyclerView.getRecyclerView().setItemAnimator(null);


        final VideoAfterLookAdapter adapter = new VideoAfterLookAdapter();
        adapter.setData(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        videoHelper = new AfterLookVideoHelper(recyclerView.getRecyclerView(), adapter);
        // Fires per checkbox change: the helper records it, then the bar is recolored, e.g.
        // checking one item gives mid_blue with white text and unchecking the last gives grey.
        adapter.setResultCallback((checked, id) -> {
            videoHelper.setItemSelected(checked, id);
            // the delete bar stays greyed out while nothing is checked
            boolean noneChecked = videoHelper.isSelectionEmpty();
            textBottomTip.setBackgroundResource(noneChecked ? R.color.gray_ee_ec_ea : R.color.mid_blue);
            textBottomTip.setTextColor(ResourceUtils.getColor(noneChecked ? R.color.cool_grey : R.color.white));
        });
        // An item click hands its feed id to the helper, which reports back through setEditMode.
        adapter.setClickListener(feedId -> videoHelper.selectAndDelete(feedId, this::setEditMode));
        // Taps on the bottom bar are throttled to one per 1000 ms; the helper gathers the checked
        // ids and passes them to showDeleteDialog.
        FeedViewUtils.setIntervalClickListener(textBottomTip, 1000L, v -> videoHelper.collectCheckedIds(this::showDeleteDialog));
        // Load-more asks for nextPage without refresh; a non-empty page moves the cursor, and an
        // empty or missing one stops further loading.
        recyclerView.setLoadMoreListener(() -> videoHelper.loadAfterLookVideos(nextPage, false, data -> {
            VideoAfterLookResponse.VideoAfterLookFeed feeds = data != null ? data.getFeeds() : null;
            if (feeds != null && !CollectionUtils.isEmpty(feeds.getList())) {
                nextPage = feeds.getPage();
                recyclerView.refreshData(true);
            } else {
                recyclerView.refreshData(true);
                recyclerView.setCanLoadMore(false);
            }
        }));
        // Pull-to-refresh restarts from page 0 rather than from nextPage.
        recyclerView.setOnPullRefreshListener(this::loadFirstPage);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Exposure is reported only when scrolling settles and manage mode is off, that is
                // while the bottom bar is hidden.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && videoHelper != null && textBottomTip.getVisibility() != View.VISIBLE) {
                    videoHelper.reportExposure(recyclerView);
                }
            }
        });
    }

    /**
     * Reloads from page 0; the spinner stops whatever arrives, and a response without feeds leaves
     * the screen as it was. Otherwise load-more is re-enabled in case a last page turned it off,
     * and an empty list hides the list and title button and shows the empty tip.
     */
    final void loadFirstPage() {
        if (videoHelper != null) {
            videoHelper.loadAfterLookVideos(0L, true, data -> {
                recyclerView.stopRefreshing();
                if (data != null && data.getFeeds() != null) {
                    recyclerView.setCanLoadMore(true);
                    VideoAfterLookResponse.VideoAfterLookFeed feeds = data.getFeeds();
                    nextPage = feeds.getPage();
                    recyclerView.setVisibility(CollectionUtils.isEmpty(feeds.getList()) ? View.GONE : View.VISIBLE);
                    textNoneVideoTip.setVisibility(!CollectionUtils.isEmpty(feeds.getList()) ? View.GONE : View.VISIBLE);
                    if (titleBar != null) {
                        titleBar.getRightText().setVisibility(CollectionUtils.isEmpty(feeds.getList()) ? View.GONE : View.VISIBLE);
                    }
                }
            });
        }

    }


    /**
     * true shows the empty state with list, bottom bar and title button hidden and the empty tip
     * shown; false leaves manage mode through updateManageState(VISIBLE).
     */
    final void setEditMode(boolean isEditMode) {
        if (isEditMode) {
            recyclerView.setVisibility(View.GONE);
            textBottomTip.setVisibility(View.GONE);
            textNoneVideoTip.setVisibility(View.VISIBLE);
            if (titleBar != null) {
                titleBar.getRightText().setVisibility(View.GONE);

            }
        } else {
            updateManageState(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {
        // Initial load from nextPage, 0 on first use, with the spinner shown until the callback
        // runs.
        recyclerView.setRefreshing(true);
        videoHelper.loadAfterLookVideos(nextPage, true, data -> {
            // A result arriving after the activity is gone or finishing is dropped.
            if (getActivity() != null && !getActivity().isFinishing()) {
                recyclerView.stopRefreshing();
                // Success needs a non-empty list and a nonzero page, so a response with items but
                // page 0 takes the else branch, turns off load-more and shows the empty tip.
                if (data != null && data.getFeeds() != null && !CollectionUtils.isEmpty(data.getFeeds().getList())
                        && data.getFeeds().getPage() != 0L) {
                    VideoAfterLookResponse.VideoAfterLookFeed feeds = data.getFeeds();
                    nextPage = feeds.getPage();
                    recyclerView.setVisibility(CollectionUtils.isEmpty(feeds.getList()) ? View.GONE : View.VISIBLE);
                    if (titleBar != null) {
                        titleBar.getRightText().setVisibility(!CollectionUtils.isEmpty(feeds.getList()) ? View.VISIBLE : View.GONE);
                    }
                    textNoneVideoTip.setVisibility(CollectionUtils.isEmpty(feeds.getList()) ? View.VISIBLE : View.GONE);
                } else {
                    recyclerView.setCanLoadMore(false);
                    textNoneVideoTip.setVisibility(View.VISIBLE);
                    if (titleBar != null) {
                        titleBar.getRightText().setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Ignores null; otherwise keeps the bar and styles its right text as a 13sp text_manage button
     * whose clicks, at most one per second, toggle manage mode from the bottom bar's current
     * visibility.
     */
    public void setTitleBar(CustomTitleBarItem titleBarItem) {
        if (titleBarItem != null) {
            this.titleBar = titleBarItem;
            titleBarItem.getRightText().setText(com.lorrofen.flow.R.string.text_manage);
            titleBarItem.getRightText().setTextSize(13);
            titleBarItem.getRightText().setTypeface(Typeface.DEFAULT);
            titleBarItem.getRightText().setTextColor(ResourceUtils.getColor(com.lorrofen.flow.R.color.dark));
            FeedViewUtils.setIntervalClickListener(titleBarItem.getRightText(), 1000L, v -> updateManageState(textBottomTip.getVisibility()));
        }
    }

    // toggles manage mode; the argument is the current visibility of the bottom bar
    private void updateManageState(int checkNum) {
        // Only VISIBLE leaves manage mode; e.g. GONE shows the bar, sets text_cancel, shows
        // checkboxes and turns off refresh and load-more, while VISIBLE reverses that and resets
        // the bar to grey for the next entry.
        textBottomTip.setVisibility(checkNum == View.VISIBLE ? View.GONE : View.VISIBLE);
        titleBar.getRightText().setText(checkNum == View.VISIBLE ? R.string.text_manage : R.string.text_cancel);
        videoHelper.setCheckboxVisible(textBottomTip.getVisibility() == View.VISIBLE);
        recyclerView.setCanRefresh(textBottomTip.getVisibility() != View.VISIBLE);
        recyclerView.setCanLoadMore(textBottomTip.getVisibility() != View.VISIBLE);
        if (textBottomTip.getVisibility() != View.VISIBLE) {
            textBottomTip.setBackgroundResource(R.color.gray_ee_ec_ea);
            textBottomTip.setTextColor(ResourceUtils.getColor(R.color.cool_grey));
        }
    }

    /**
     * The dialog opens only while the activity is alive; confirming deletes the selection through
     * the helper, which reports back via setEditMode, and the cancel listener does nothing.
     */
    private void showDeleteDialog(String ids) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            new FlowAlertDialog.AlertDialogBuilder(getActivity()).setTitle("")
                    .setMessageRes(R.string.text_delete_tip)
                    .setNegativeListener((dialog, action) -> {
                    })
                    .setPositiveListener((dialog, action) -> videoHelper.deleteSelected(this::setEditMode))
                    .setNegativeTextRes(R.string.text_cancel)
                    .setPositiveTextRes(R.string.text_confirm)
                    .build()
                    .show();
        }
    }
}
