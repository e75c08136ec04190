/*
 * Base for feed video screens. It creates a repository on attach, reads the channel id and
 * exposure data from the host activity's intent, and pages through recommended videos. Results go
 * to the subclass's refresh or append hooks, and each non-empty batch is saved through the
 * shared-preference provider. onAttach must run before loading, and initData must run before
 * saving or reading stored data, because they set activity, videoHelper and the provider.
 */
package com.lorrofen.flow.video.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;
import com.lorrofen.flow.commonui.widget.swipeRefreshLayout.FlowSwipeRefreshLayout;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.data.persistence.provider.FeedVideoDataProvider;
import com.lorrofen.flow.video.helper.FeedVideoRepository;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class FeedVideoDataFragment extends BaseFragment implements RecyclerListeners.RecyclerRefreshListener, FlowSwipeRefreshLayout.RefreshListener {

    /**
     * Set in onAttach; handleFeedData reads its intent, so it needs the fragment attached.
     */
    protected FragmentActivity activity;
    protected FeedVideoRepository videoHelper;
    /**
     * Zero-based page counter: onRefresh resets it to 0, and onLoadMore increments it before
     * requesting, so the first load-more after a refresh asks for page 1.
     */
    protected int pageIndex = 0;
    protected int channelId;
    protected FeedExposureStatisticsData exposureData;

    private FeedVideoDataProvider feedVideoDataProvider;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        videoHelper = new FeedVideoRepository();
    }

    /**
     * Overrides must call super, since this step registers with EventBus and creates the provider
     * used by saveFeedVideoData and getFeedVideoList.
     */
    @CallSuper
    @Override
    protected void initData(View contentView, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        feedVideoDataProvider = FlowApplication.getSharedPreferenceProvider().getFeedVideoDataProvider();

        // With no activity, channelId stays 0 and exposureData keeps its previous value.
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            channelId = intent.getIntExtra("key_channel_id", 0);
            // When the extra is absent, Gson returns null for a null JSON string, so exposureData
            // may be null.
            exposureData = JsonUtils.getPlainGson().fromJson(intent.getStringExtra("key_item_outside_exposure_data"), FeedExposureStatisticsData.class);
        }
    }

    protected void handleFeedData(Collection<ItemFeedDataEntity> collection) {
        // Copies the collection into a List, because the refresh and save steps take lists.
        List<ItemFeedDataEntity> list = new ArrayList<>(collection);
        refreshFeedData(list);
        saveFeedVideoData(list);
        // The list is shown before scrolling, so the subclass can find the clicked feed item among
        // the new rows.
        final String clickFeedId = activity.getIntent().getStringExtra("key_click_item_video_feed_id");
        if (ObjectUtils.isNotEmpty(clickFeedId)) {
            locateFeedItem(clickFeedId);
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        loadData(true, pageIndex);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadData(false, pageIndex);
    }

    protected final void loadData(final boolean showList, int index) {
        // showList true means a full reload: a loading state is shown and the results replace the
        // list; false appends a further page.
        if (showList) {
            showLoading();
        }
        // When videoHelper is null, nothing is requested and no callback runs.
        if (videoHelper != null) {
            videoHelper.fetchVodRecommend(index, channelId, (isSuccess, list) -> {
                if (isSuccess) {
                    if (showList) {
                        refreshFeedData(list);
                        saveFeedVideoData(list);
                    } else {
                        appendFeedData(list);
                        saveFeedVideoData(list);
                    }
                } else {
                    // Both reload and append failures end here, with no way to tell which one
                    // failed.
                    onLoadError();
                }
            });
        }
    }

    protected abstract void locateFeedItem(String clickFeedId);

    void saveFeedVideoData(List<ItemFeedDataEntity> collection) {
        // Null or empty batches are not stored; a non-empty one is handed to updateFeedVideoData
        // and then written with saveData.
        if (ObjectUtils.isNotEmpty(collection)) {
            feedVideoDataProvider.updateFeedVideoData(collection);
            feedVideoDataProvider.saveData();
        }
    }

    protected List<ItemFeedDataEntity> getFeedVideoList() {
        return feedVideoDataProvider.getFeedVideoList();
    }

    protected abstract void showLoading();

    protected abstract void appendFeedData(List<ItemFeedDataEntity> list);

    /**
     * Called for a full reload and from handleFeedData, each time before the batch is saved.
     */
    protected abstract void refreshFeedData(List<ItemFeedDataEntity> list);

    protected abstract void onLoadError();
}
