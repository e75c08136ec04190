/*
 * Shows a paged list of users from one of two view-model sources, chosen by the "key_page_type"
 * argument: 0 for the praised list and 1 for the mutual list. initView binds the views, registers
 * with EventBus, builds the adapter and view model, and then triggers the first load.
 * Pull-to-refresh resets the page to 0 and scrolling to the end increments it, and both paths go
 * through loadData. Results arrive through LiveData observers into showResult, which replaces the
 * list on page 0 and appends on later pages. Follow-relation events update the matching row in
 * place.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.MiscUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.framework.livedata.LiveDataResult;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.model.main.response.LookForFriendPraisedResponse;
import com.lorrofen.flow.main.adapter.LookForFriendPraisedAdapter;
import com.lorrofen.flow.main.viewmodel.LookForFriendPraisedViewModel;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.RecyclerViewUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class LookForFriendPraisedFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Both fields are filled by the generated ViewBinder in initView and are null before that.
     */
    @Bind(R.id.recycle_view) RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;

    private LookForFriendPraisedAdapter adapter;
    /**
     * Zero-based page index shared by refresh, load-more and the observers. A failed later page
     * steps it back by one, so the next load-more asks for the same page again.
     */
    private int page = 0;
    private LookForFriendPraisedViewModel viewModel;
    private int pageType = 0;// pageType 0：praised，1：mutual praised

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request, so the request asks for the next page; the
        // observer undoes this if the load fails.
        page++;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycle_view;
    }

    @Override
    protected void initView(View v, Bundle bundle) {
        ButterKnife.bind(this, v);
        EventBus.getDefault().register(this);
        // The fragment must be created with an arguments bundle. A missing key falls back to 0,
        // the praised list.
        pageType = getArguments().getInt("key_page_type", 0);
        initTitle();
        initRecyclerView();
        // The view model must exist before refresh(), because loadData calls it directly.
        initViewModel();
        refresh();
    }

    private void initTitle() {
        getTitleBar().setTitle(ResourceUtils.getString(R.string.text_look_for_friend_praised));
    }

    private void initRecyclerView() {
        // Removing the item animator makes notifyItemChanged redraw a row without the default
        // change animation.
        recyclerView.setItemAnimator(null);
        adapter = new LookForFriendPraisedAdapter();
        // Only the mutual list (pageType 1) allows cards to be cleared.
        adapter.setCanClearCard(pageType == 1);
        // pageType 0 maps to 32 and any other value maps to 52; the same value is passed as both
        // the parent type and the source type.
        int parentType = pageType == 0 ? 32 : 52;//设置来源类型
        adapter.setParentType(parentType);
        adapter.setSourceType(parentType);
        RecyclerViewUtils.setupRecyclerView(recyclerView, adapter);
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        // Reaching the end of the list calls onLoadMoreRequested on this fragment.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        // This spacer is a header view and adds to getHeaderLayoutCount, which
        // updateFollowRelation relies on.
        adapter.addHeaderView(FeedViewUtils.createSpace(24));
    }

    void refresh() {
        page = 0;
        // The spinner stays on until one of the observers receives a result, whether it succeeded
        // or failed.
        swipeRefreshLayout.setRefreshing(true);
        loadData();
    }

    private void loadData() {
        // A pageType other than 0 or 1 sends no request.
        if (pageType == 0) {
            viewModel.loadLookForFriendPraised(page);
        } else if (pageType == 1){
            viewModel.loadMutualPraised(page);
        }
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(LookForFriendPraisedViewModel.class);
        // Both observers stop the spinner on any result, including failures, but only successful
        // non-null data reaches showResult; a failed later page is stepped back and marked failed.
        viewModel.lookForFriendData.observe(this, listResource -> {
            swipeRefreshLayout.setRefreshing(false);
            if (listResource != null && listResource.isSuccess() && listResource.data != null) {
                showResult(listResource);
            } else if (page > 0) {
                page--;
                adapter.loadMoreFail();
            }
        });
        viewModel.mutualPraisedData.observe(this, listResource -> {
            swipeRefreshLayout.setRefreshing(false);
            if (listResource != null && listResource.isSuccess() && listResource.data != null) {
                showResult(listResource);
            } else if (page > 0) {
                page--;
                adapter.loadMoreFail();
            }
        });
    }

    void showResult(LiveDataResult<LookForFriendPraisedResponse> listResource) {
        List<LookForFriendPraisedResponse.Result.UserListBean> list = listResource.data.getData().getList();
        // Page 0 comes from refresh, so its data replaces the adapter contents instead of being
        // appended.
        if (page == 0) {
            if (!CollectionUtils.isEmpty(list)) {
                adapter.setNewData(list);
            } else {
                adapter.setEmptyView(MiscUtils.createEmptyView(pageType == 0 ?
                        ResourceUtils.getString(R.string.text_look_for_find_friend_praised_empty) : ResourceUtils.getString(R.string.text_mutual_praised_empty)));
                // Pull-to-refresh is switched off once the first page comes back empty, and this
                // code does not switch it on again.
                swipeRefreshLayout.setEnabled(false);
            }
        } else {
            if (ObjectUtils.isNotEmpty(list)) {
                adapter.addData(list);
                adapter.loadMoreComplete();
            } else {
                // An empty later page marks the end of paging.
                adapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the register call in initView, so events stop when the
        // view goes away.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this handler on the main thread because of the onEventMainThread naming,
     * so it is safe to touch the adapter here.
     */
    public void onEventMainThread(FollowRelationEvent event) {
        if (event != null) {
            updateFollowRelation(event.getTargetUserId());
        }
    }

    /**
     * The linear scan stops at the first row whose user id matches. Any later duplicate row keeps
     * its old relation.
     */
    private void updateFollowRelation(long targetUserId) {
        if (ObjectUtils.isNotEmpty(adapter.getData())) {
            int size = adapter.getData().size();
            for (int i = 0; i < size; i++) {
                LookForFriendPraisedResponse.Result.UserListBean bean = adapter.getData().get(i);
                if (bean.getUserId() == targetUserId) {
                    // The new relation is computed from the row's current relation by
                    // ProfileHelper.mapSourceType.
                    bean.setFollowRelation(ProfileHelper.mapSourceType(bean.getFollowRelation()));
                    // Adapter positions count header views, so the data index is shifted by the
                    // header count. With the single spacer header, data index 2 becomes position
                    // 3.
                    adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                    return;
                }
            }
        }
    }
}
