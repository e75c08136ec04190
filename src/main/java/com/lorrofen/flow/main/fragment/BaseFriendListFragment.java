/*
 * Shows a paged, pull-to-refresh list of people, with subclasses supplying the adapter
 * configuration and the network call for each page. initViews binds views, registers for EventBus
 * events, builds the adapter and loads page 0. loadData enqueues the call for the current page; a
 * response is applied only if page still matches, and page advances after each accepted OK
 * response. refresh resets page to 0, and follow-relation events update matching rows in place.
 */
package com.lorrofen.flow.main.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.model.main.response.LocationActivePeopleListResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.adapter.BaseFindFriendAdapter;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.RecyclerViewUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit2.Call;

public abstract class BaseFriendListFragment extends BaseFragment {
    /**
     * Next page index to request; 0 means the first page, which replaces the list and drives the
     * refresh spinner.
     */
    int page = 0;

    @Bind(R.id.recyclerView)
    PullRecyclerView pullRecyclerView;

    private BaseFindFriendAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.include_pull_recycleview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters in onDestroyView to match the register in initViews, so events do not
        // reach a destroyed view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Views must be bound first, because initAdapterAndView and loadData dereference
        // pullRecyclerView.
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        initAdapterAndView();
        loadData();
    }

    final void loadData() {
        // Only the first page shows the refresh spinner; later pages rely on the adapter's
        // load-more footer.
        if (page == 0) {
            pullRecyclerView.updateRefreshing(true);
        }

        // The requested page is captured so the callback can detect a refresh in between: if page
        // 2 is in flight and a pull resets page to 0, the late page-2 response has requestedPage
        // 2, not 0, and is dropped.
        final int requestedPage = page;
        final Call<LocationActivePeopleListResponse> call  = requestPage(requestedPage);
        call.enqueue(new RepeatLoginResponseListener<LocationActivePeopleListResponse>() {
            @Override
            public void success(LocationActivePeopleListResponse response) {
                handleResponse(response);
            }

            @Override
            public void failure(int errorCode) {
                // Stops the spinner; only a later page also marks the adapter's load-more as
                // failed.
                super.failure(errorCode);
                pullRecyclerView.updateRefreshing(false);
                if (requestedPage != 0) {
                    adapter.loadMoreFail();
                }
            }

            public void handleResponse(LocationActivePeopleListResponse response) {
                // A response for a page other than the current one is outdated and ignored.
                if (requestedPage != page) {
                    return;
                }
                if (response != null && response.getData() != null && response.isOk()) {
                    final List<LocationActivePeopleListResponse.ActivePeopleList> users = response.getData().getUsers();
                    // Page 0 replaces the data; a later page with users is appended; a later page
                    // with no users ends load-more.
                    if (page == 0) {
                        pullRecyclerView.updateRefreshing(false);
                        adapter.setNewData(users);
                    } else if (ObjectUtils.isNotEmpty(users)) {
                        adapter.addData(users);
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd(true);
                    }
                    // page advances only here, so a null or non-OK response leaves it unchanged
                    // and the next load asks for the same page again.
                    page++;
                } else {
                    pullRecyclerView.updateRefreshing(false);
                }
            }
        });
    }

    protected abstract BaseFindFriendAdapter.FriendLoaderData createAdapterConfig();

    protected abstract Call<LocationActivePeopleListResponse> requestPage(int page);

    private void initAdapterAndView() {
        adapter = BaseFindFriendAdapter.create(getActivity(), createAdapterConfig());
        RecyclerViewUtils.setupRecyclerView(pullRecyclerView.getRecyclerView(), adapter);
        // Adds 24 dp of top padding to the list.
        pullRecyclerView.getRecyclerView().setPadding(0, ViewUtils.dpToPxFromApp(24), 0, 0);

        pullRecyclerView.setCanRefresh(true);
        // Load-more is driven through the adapter's listener, not the pull view.
        pullRecyclerView.setCanLoadMore(false);
        pullRecyclerView.setAdapter(adapter);
        pullRecyclerView.setOnPullRefreshListener(FriendRefreshListener.create(this));
        adapter.setOnLoadMoreListener(FriendLoadMoreListener.create(this), pullRecyclerView.getRecyclerView());
    }

    // Pull-to-refresh: restart from the first page
    static void refresh(BaseFriendListFragment fragment) {
        // Resetting page before loading makes any response still in flight for an older page be
        // dropped in handleResponse.
        fragment.page = 0;
        fragment.loadData();
    }

    /**
     * EventBus calls this on the main thread, so the adapter can be updated directly.
     */
    public void onEventMainThread(FollowRelationEvent event) {
        updateFollowRelation(event.getTargetUserId());
    }

    private void updateFollowRelation(long userId) {
        if (ObjectUtils.isNotEmpty(adapter.getData())) {
            final int N = adapter.getData().size();
            // Every row with the matching user id is updated, not just the first; the header count
            // converts the data index to an adapter position, and the "updateRelation" payload
            // requests a partial rebind.
            for (int index = 0; index < N; index++) {
                LocationActivePeopleListResponse.ActivePeopleList bean = adapter.getData().get(index);
                if (bean.getUserId() == userId) {
                    bean.setFollowRelation(ProfileHelper.mapSourceType(bean.getFollowRelation()));
                    adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount(), "updateRelation");
                }
            }
        }
    }
}
