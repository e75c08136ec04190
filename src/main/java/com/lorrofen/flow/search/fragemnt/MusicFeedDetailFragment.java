/*
 * Shows the feeds that use one piece of music, in one of two modes chosen by an intent extra: a
 * paged music detail feed with pull-to-refresh, or a cursor-paged music wall feed without it.
 * loadData first fetches the music info through the presenter, then requestFeed asks
 * MusicViewModel for the next slice. The observers in initViewModel update the list state and hand
 * each result to the presenter, which fills the adapter the two share. Pull, load-more and the
 * refresh event reset or advance the shared page and cursor before calling requestFeed, and
 * playback stops whenever the fragment pauses or its view is destroyed.
 */
package com.lorrofen.flow.search.fragemnt;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.DashPointDrawable;
import com.lorrofen.flow.data.event.PlayMusicStateEvent;
import com.lorrofen.flow.data.event.RefreshProfileFeedEvent;
import com.lorrofen.flow.data.model.common.ItemMusicInfoDataEntity;
import com.lorrofen.flow.data.model.music.ItemMusicDetailResponse;
import com.lorrofen.flow.data.model.music.ItemMusicWallDetailResponse;
import com.lorrofen.flow.mediaplayer.MusicServiceHelper;
import com.lorrofen.flow.search.adapter.MusicFeedDetailAdapter;
import com.lorrofen.flow.search.presenter.MusicFeedDetailPresenter;
import com.lorrofen.flow.search.viewmodel.MusicViewModel;
import com.lorrofen.flow.statistics.StatisticBean;
import com.lorrofen.flow.utils.ActivityUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MusicFeedDetailFragment extends AsyncLoadFragment {

    /**
     * Last detail page requested, 0 before any request; requestFeed increments it before loading,
     * so the first request asks for page 1.
     */
    int page;
    /**
     * Music wall cursor: 0 starts from the beginning, and -1 means the response reported no
     * further pages.
     */
    int nextCursor;

    @Bind(R.id.recyclerView_music_feed)
    PullRecyclerView recyclerViewMusicFeed;

    @Bind(R.id.image_back_button)
    ImageView imageBackButton;

    @Bind(R.id.text_feed_music)
    TextView textMusicInfoInBar;

    private MusicViewModel viewModel;

    private MusicFeedDetailAdapter adapter;

    private StatisticBean statisticBean;

    MusicFeedDetailPresenter feedHelper;

    private int scrollOffset;
    private String musicId;
    ItemMusicInfoDataEntity musicInfo;
    private long targetUserId;
    boolean fromMusicWallPage;

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        Intent intent = getActivity().getIntent();
        fromMusicWallPage = intent.getBooleanExtra("key_from_music_wall_page", false);
        musicId = intent.getStringExtra("key_music_id");
        targetUserId = intent.getLongExtra("key_target_user_id", 0);
        // page source: 9 when opened from the music wall, 20 otherwise
        statisticBean = StatisticBean.builder().sourceType(fromMusicWallPage ? 9 : 20).build();
        // setupRecyclerView creates the adapter and presenter that the observers and scroll
        // listener use, and it needs statisticBean built first.
        setupRecyclerView();
        initViewModel();
        setupScrollListener();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_detail_page;
    }

    @Override
    protected void loadData() {
        recyclerViewMusicFeed.setRefreshing(true);
        // musicInfo stays null until this callback runs, and the pull and load-more handlers
        // ignore their events until then.
        feedHelper.loadMusicInfo(musicId, info -> {
            musicInfo = info;
            requestFeed(info.getMusicId());
        });
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events reach the onEventMainThread
        // handlers while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.updatePlayState(PlayMusicStateEvent.State.PAUSE);
        MusicServiceHelper.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MusicServiceHelper.stop();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(PlayMusicStateEvent event) {
        adapter.updatePlayState(event.getState());
    }


    /**
     * Starts the feed over: clears the list, re-enables load-more and resets page and cursor, then
     * requests the first slice with the stored music id.
     */
    public void onEventMainThread(RefreshProfileFeedEvent event) {
        adapter.setData(new ArrayList<>());
        adapter.notifyDataSetChanged();
        recyclerViewMusicFeed.setCanLoadMore(true);
        nextCursor = 0;
        page = 0;
        requestFeed(musicInfo.getMusicId());
    }

    void requestFeed(String musicId) {

        if (fromMusicWallPage) {
            // -1 means the wall is exhausted, so no request is made; the load state is closed and
            // load-more is disabled.
            if (nextCursor == -1) {
                recyclerViewMusicFeed.refreshData(true);
                recyclerViewMusicFeed.setCanLoadMore(false);
            } else {
                recyclerViewMusicFeed.setCanRefresh(false);
                viewModel.loadMusicWall(musicId, targetUserId, nextCursor);
            }
        } else {
            // Example: after page 2 was loaded the next call asks for page 3, and after a reset to
            // 0 it asks for page 1.
            page += 1;
            viewModel.loadMusicDetail(musicId, page);
        }
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(MusicViewModel.class);
        viewModel.getMusicDetailResult().observe(this, resource -> {
            if (resource != null && resource.data != null) {
                // The presenter's refreshing flag, set to true by the pull listener and to false
                // by load-more, chooses between stopRefreshing and refreshData(true).
                if (feedHelper.isRefreshing()) {
                    recyclerViewMusicFeed.stopRefreshing();
                } else {
                    recyclerViewMusicFeed.refreshData(true);
                }
                ItemMusicDetailResponse.ItemMusicDetailData data = resource.data.getData();
                // A non-null response with both lists empty turns load-more off; a null data
                // object still goes on to the presenter below.
                if (data != null && ObjectUtils.isEmpty(data.getNewestFeedList())
                        && ObjectUtils.isEmpty(data.getHotFeedList())) {
                    recyclerViewMusicFeed.setCanLoadMore(false);
                }
                feedHelper.refreshDetailList(data, musicInfo);
                feedHelper.updateHotFeeds(data, fromMusicWallPage);
                feedHelper.appendNewestFeeds(data, fromMusicWallPage);
            }
        });
        viewModel.getMusicWallResult().observe(this, resource -> {
            if (resource != null && resource.data != null) {
                // The load state is closed before data is checked, so a null data object still
                // clears it.
                recyclerViewMusicFeed.refreshData(true);
                ItemMusicWallDetailResponse.ItemMusicWallDetailData data = resource.data.getData();
                if (data == null) {
                    return;
                }
                // a next cursor of 0 means there are no more pages, kept as -1
                nextCursor = data.getNext() == 0 ? -1 : data.getNext();
                if (nextCursor == -1) {
                    recyclerViewMusicFeed.setCanLoadMore(false);
                }
                feedHelper.appendWallFeeds(data, musicInfo, fromMusicWallPage);
            }
        });
    }

    private void setupRecyclerView() {

        recyclerViewMusicFeed.setCanLoadMore(true);
        // Only the detail mode allows pull-to-refresh, and requestFeed also turns it off for each
        // wall load.
        recyclerViewMusicFeed.setCanRefresh(!fromMusicWallPage);

        recyclerViewMusicFeed.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MusicFeedDetailAdapter();
        feedHelper = new MusicFeedDetailPresenter(adapter, statisticBean);
        adapter.setData(new ArrayList<>());
        recyclerViewMusicFeed.setAdapter(adapter);
        // Ignored until musicInfo is loaded; resetting page and cursor and flagging the presenter
        // as refreshing makes the detail observer call stopRefreshing when the result arrives.
        recyclerViewMusicFeed.setOnPullRefreshListener(() -> {
            if (musicInfo != null) {
                recyclerViewMusicFeed.setCanLoadMore(true);
                feedHelper.setRefreshing(true);
                nextCursor = 0;
                page = 0;
                requestFeed(musicInfo.getMusicId());
            }
        });
        recyclerViewMusicFeed.setLoadMoreListener(() -> {
            // While a pull refresh is running, or before musicInfo exists, only refreshData(true)
            // is called and nothing is requested.
            if (musicInfo != null && !recyclerViewMusicFeed.isRefreshing()) {
                feedHelper.setRefreshing(false);
                requestFeed(musicInfo.getMusicId());
            } else {
                recyclerViewMusicFeed.refreshData(true);
            }
        });

        DashPointDrawable.attachTo(textMusicInfoInBar);

        imageBackButton.setOnClickListener(v -> ActivityUtils.finish(getActivity()));
    }

    private void setupScrollListener() {
        recyclerViewMusicFeed.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Once musicInfo exists, the bar text is set on every scroll event, formatted from
                // the singer and then the music name.
                if (musicInfo != null) {
                    textMusicInfoInBar.setText(ResourceUtils.getFormattedString(R.string.text_feed_music_info, musicInfo.getSinger(), musicInfo.getMusicName()));
                }

                // Example: if 50dp is 100px, dy of 60 then 50 totals 110, so the text turns
                // visible and the count restarts at 0; after either reset, any upward scroll
                // brings the total to 0 or below and hides it.
                scrollOffset += dy;
                if (scrollOffset <= 0) {
                    textMusicInfoInBar.setVisibility(View.INVISIBLE);
                    scrollOffset = 0;
                }
                if (scrollOffset > ViewUtils.dpToPxFromApp(50.0F)) {
                    textMusicInfoInBar.setVisibility(View.VISIBLE);
                    scrollOffset = 0;
                }
            }
        });
    }

}
