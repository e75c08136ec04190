/*
 * Shows the users who liked one feed as a paged list. The feed id and source type come from the
 * host activity's intent. loadData requests the first page through FollowFeedViewModel, and each
 * LiveData result appends its users to the adapter and stores the next cursor. Scrolling to the
 * end asks for the next page until the cursor becomes -1. Follow-state events from EventBus update
 * the matching row while the view exists.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.main.adapter.FeedTotalLikeInfoAdapter;
import com.lorrofen.flow.main.viewmodel.FollowFeedViewModel;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.mvp.model.ItemSimpleCellModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FeedTotalLikeInfoFragment extends AsyncLoadFragment {

    @Bind(R.id.recyclerView_feed_total_like)
    PullRecyclerView recyclerViewFeedTotalLike;

    FeedTotalLikeInfoAdapter adapter;
    private String feedId;
    /**
     * Cursor for the next request: 0 fetches the first page, and -1 marks the list as finished.
     */
    int nextCursor = 0;
    int sourceType;
    private FollowFeedViewModel viewModel;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_item_feed_total_like;
    }

    @Override
    protected final void initViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        feedId = getActivity().getIntent().getStringExtra("key_feed_id");
        // Falls back to -1 when the intent carries no source type; the value is passed into every
        // row model.
        sourceType = getActivity().getIntent().getIntExtra("params_name_source_type", -1);
        recyclerViewFeedTotalLike.setCanRefresh(false);
        recyclerViewFeedTotalLike.setCanLoadMore(true);
        recyclerViewFeedTotalLike.getRecyclerView().setItemAnimator(null);
        recyclerViewFeedTotalLike.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FeedTotalLikeInfoAdapter();
        adapter.setData(new ArrayList<>());
        recyclerViewFeedTotalLike.setAdapter(adapter);
        recyclerViewFeedTotalLike.setLoadMoreListener(() -> {
            // When no pages remain, loading more is switched off instead of issuing another
            // request.
            if (nextCursor == -1) {
                recyclerViewFeedTotalLike.setCanLoadMore(false);
            } else {
                viewModel.loadFeedLikes(feedId, nextCursor);
            }
        });
        // loadData also uses viewModel, so it depends on initViews having run first.
        viewModel = ViewModelProviders.of(this).get(FollowFeedViewModel.class);
        viewModel.followLiveData.observe(this, result -> {
            if (result != null && result.data != null && result.data.getData() != null) {
                recyclerViewFeedTotalLike.refreshData(true);
                int next = result.data.getData().getNext();
                // a next cursor of 0 means there are no more pages
                nextCursor = next == 0 ? -1 : next;
                List<UserInfoDataEntity> userList = result.data.getData().getUserList();
                List<ItemSimpleCellModel> dataList = adapter.getData();
                // Example: with 20 rows already shown and 15 users returned, only positions 20 to
                // 34 are reported as inserted, leaving existing rows untouched.
                int size = dataList.size();
                for (UserInfoDataEntity entity : userList) {
                    dataList.add(new ItemSimpleCellModel(entity, sourceType));
                }
                adapter.notifyItemRangeInserted(size, dataList.size() - size);
            }
        });
    }

    @Override
    protected final void loadData() {
        viewModel.loadFeedLikes(feedId, nextCursor);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in initViews so no events arrive after the view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the first row whose user id matches is updated, to the event's follow state.
     */
    public void onEventMainThread(final FollowRelationEvent event) {
        final List<ItemSimpleCellModel> dataList = adapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            UserInfoDataEntity userInfoData = dataList.get(i).getUserInfoData();
            if (event.getTargetUserId() == userInfoData.getUserId()) {
                // ProfileHelper computes the new relation from the current one and whether the
                // event is a follow or an unfollow.
                userInfoData.setFollowRelation(ProfileHelper.getRelationAfterFollowEvent(userInfoData.getFollowRelation(), event.isFollow()));
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
