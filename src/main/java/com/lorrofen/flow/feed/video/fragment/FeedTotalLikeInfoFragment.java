/*
 * Shows a paginated list of users who liked a feed and keeps their follow state in step with
 * follow events. initViews binds views, registers with EventBus and takes the feed id, source type
 * and feed type from the host activity's intent. When the host is FeedVideoDetailActivity,
 * MainTabActivity or NearSchoolHomeActivity, those values are replaced by the fragment arguments.
 * initViews then builds the list before the view model. loadData requests the page in nextPage,
 * each response updates nextPage and appends users, and the load-more listener calls
 * loadMoreLikeInfo until nextPage becomes -1.
 */
package com.lorrofen.flow.feed.video.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.main.response.FeedTotalLikeInfoResponse;
import com.lorrofen.flow.feed.video.FeedVideoDetailActivity;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.main.adapter.FeedTotalLikeInfoAdapter;
import com.lorrofen.flow.main.viewmodel.FollowFeedViewModel;
import com.lorrofen.flow.nearbyschool.view.NearSchoolHomeActivity;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.mvp.model.ItemSimpleCellModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FeedTotalLikeInfoFragment extends AsyncLoadFragment {

    @Bind(R.id.recyclerView_feed_total_like)
    PullRecyclerView recyclerViewFeedTotalLike;
    @Bind(R.id.text_empty)
    TextView textViewEmpty;
    FollowFeedViewModel viewModel;
    String feedId;
    /**
     * Page cursor for loadAllLikeInfo: 0 for the first request, then the response's next value, or
     * -1 once there are no more pages.
     */
    int nextPage = 0;
    private FeedTotalLikeInfoAdapter adapter;
    private int sourceType;
    private int feedType;

    /**
     * These arguments are read only when the fragment is hosted by one of the three activities
     * checked in initViews.
     */
    public static FeedTotalLikeInfoFragment newInstance(String feedId, int sourceType, int feedType) {
        Bundle bundle = new Bundle();
        bundle.putString("feed_video_like_id", feedId);
        bundle.putInt("feed_video_like_source_type", sourceType);
        bundle.putInt("feed_type", feedType);
        FeedTotalLikeInfoFragment fragment = new FeedTotalLikeInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);

        feedId = getActivity().getIntent().getStringExtra("key_feed_id");
        // Intent defaults when the extras are absent: source type -1 and feed type 1.
        sourceType = getActivity().getIntent().getIntExtra("params_name_source_type", -1);
        feedType = getActivity().getIntent().getIntExtra("feed_type", 1);

        // Other hosts keep the intent values; these three pass the values through newInstance
        // arguments instead.
        if (getActivity() instanceof FeedVideoDetailActivity || getActivity() instanceof MainTabActivity || getActivity() instanceof NearSchoolHomeActivity) {
            feedId = getArguments().getString("feed_video_like_id");
            sourceType = getArguments().getInt("feed_video_like_source_type");
            feedType = getArguments().getInt("feed_type");
        }

        // Must come after the id reads, since the adapter receives feedId and sourceType. It must
        // also come before initViewModel so the adapter exists before the observer delivers data.
        setupRecyclerView();
        initViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_item_feed_total_like;
    }

    @Override
    protected void loadData() {
        viewModel.loadAllLikeInfo(feedId, nextPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters here to pair with the registration in initViews, which runs each time a new
        // view is built.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(FollowRelationEvent event) {
        List<ItemSimpleCellModel> models = adapter.getData();
        // Updates only the first row whose user id matches; the break leaves any later duplicates
        // unchanged, and only that row is rebound.
        for (int i = 0; i < models.size(); i++) {
            UserInfoDataEntity userInfo = models.get(i).getUserInfoData();
            if (event.getTargetUserId() == userInfo.getUserId()) {
                userInfo.setFollowRelation(ProfileHelper.getRelationAfterFollowEvent(userInfo.getFollowRelation(), event.isFollow()));
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }


    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(FollowFeedViewModel.class);
        viewModel.getAllLikeInfoData().observe(this, FeedLikeInfoObserver.create(this));
    }

    // A next value of 0 means there are no more pages; it is stored as -1
    static void onLikeInfoLoaded(FeedTotalLikeInfoFragment fragment, Resource resource) {
        if (resource != null && resource.data != null && ((FeedTotalLikeInfoResponse) resource.data).getData() != null) {
            fragment.recyclerViewFeedTotalLike.refreshData(true);
            int next = ((FeedTotalLikeInfoResponse) resource.data).getData().getNext();
            // For example, a next value of 20 stores 20 for the following request. A next value of
            // 0 stores -1, and the next load-more call then turns load-more off.
            fragment.nextPage = next == 0 ? -1 : next;
            fragment.appendUsers(((FeedTotalLikeInfoResponse) resource.data).getData().getUserList());
        }
    }

    private void setupRecyclerView() {

        recyclerViewFeedTotalLike.setCanRefresh(false);
        recyclerViewFeedTotalLike.setCanLoadMore(true);
        recyclerViewFeedTotalLike.getRecyclerView().setItemAnimator(null);
        recyclerViewFeedTotalLike.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FeedTotalLikeInfoAdapter();
        adapter.setFeedId(feedId);
        adapter.setLikeType(sourceType);
        adapter.setPosition(feedType);
        adapter.setData(new ArrayList<>());
        recyclerViewFeedTotalLike.setAdapter(adapter);
        recyclerViewFeedTotalLike.setLoadMoreListener(FeedLikeInfoRefreshListener.create(this));
    }

    static void loadMoreLikeInfo(FeedTotalLikeInfoFragment fragment) {
        // At -1 no request is made; load-more is disabled instead.
        if (fragment.nextPage == -1) {
            fragment.recyclerViewFeedTotalLike.setCanLoadMore(false);
        } else {
            fragment.viewModel.loadAllLikeInfo(fragment.feedId, fragment.nextPage);
        }
    }

    private void appendUsers(List<UserInfoDataEntity> users) {
        List<ItemSimpleCellModel> data = adapter.getData();
        // The empty text replaces the list only when both the new page and the existing list are
        // empty; INVISIBLE keeps the list's layout space.
        if (CollectionUtils.isEmpty(users) && CollectionUtils.isEmpty(data)) {
            textViewEmpty.setVisibility(View.VISIBLE);
            recyclerViewFeedTotalLike.setVisibility(View.INVISIBLE);
        } else {
            int originSize = data.size();
            // users may be null here when this page is empty while data is not.
            for (UserInfoDataEntity userInfoDataEntity : users == null ? new ArrayList<UserInfoDataEntity>() : users) {
                ItemSimpleCellModel model = new ItemSimpleCellModel(userInfoDataEntity, sourceType);
                data.add(model);
            }
            // Example: 10 existing rows plus 5 users notifies positions 10 to 14, and an empty
            // page notifies a zero-length range.
            adapter.notifyItemRangeInserted(originSize, data.size() - originSize);
        }
    }
}
