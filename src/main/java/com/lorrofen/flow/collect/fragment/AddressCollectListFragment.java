/*
 * Shows the logged-in user's collected places as a single, non-paged list. initViews binds the
 * views, gives the adapter an empty list and then calls loadData, which posts a request for the
 * place category. On success the adapter data is replaced by one model per returned folder plus a
 * closing tip row. The fragment stays registered on EventBus from onCreate to onDestroy, so a
 * SelectionState whose count equals the place category id reloads the list. After each response
 * the total is reported to an optional listener.
 */
package com.lorrofen.flow.collect.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.collect.adapter.CollectListAdapter;
import com.lorrofen.flow.collect.event.SelectionState;
import com.lorrofen.flow.collect.model.AddressCollectListModel;
import com.lorrofen.flow.collect.model.BottomTipCollectListModel;
import com.lorrofen.flow.collect.type.CollectCategoryType;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.FlowLinearLayoutManager;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.model.collect.request.CollectCategoryListRequest;
import com.lorrofen.flow.data.model.collect.response.CollectCategoryListResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 地址收藏列表
 */
public class AddressCollectListFragment extends BaseFragment {

    private CollectListAdapter adapter;
    /**
     * Optional receiver for the server's total; it is given 0 when the response or its data is
     * null.
     */
    private Callback2<Integer> totalListener;

    public void setTotalListener(Callback2<Integer> totalListener) {
        this.totalListener = totalListener;
    }

    @Bind(R.id.recyclerView)
    PullRecyclerView pullRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.include_pull_recycleview;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistered in onDestroy, so onEventMainThread only receives events between these two
        // callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        ButterKnife.bind(this, contentView);
        initRecyclerView();
        // Order matters: the response callback writes into adapter, which initRecyclerView must
        // have created first.
        loadData();
    }

    private void initRecyclerView() {
        // Pull-to-refresh and load-more are both off; the whole list comes from one request and is
        // reloaded only through events.
        pullRecyclerView.setCanRefresh(false);
        pullRecyclerView.setCanLoadMore(false);
        adapter = new CollectListAdapter();
        adapter.setData(new ArrayList());
        FlowLinearLayoutManager flowLinearLayoutManager = new FlowLinearLayoutManager(getContext());
        pullRecyclerView.setLayoutManager(flowLinearLayoutManager);
        pullRecyclerView.setAdapter(adapter);

    }

    public void loadData() {
        // The request carries just the place category id and the current user's id.
        CommonPostBody commonPostBody = new CommonPostBody(new CollectCategoryListRequest(CollectCategoryType.COLLECT_PLACE.getId(), FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId()));
        FlowApplication.getHttpManager().getFeedService().getCollectCategoryData(commonPostBody)
                .enqueue(new RepeatLoginResponseListener<CollectCategoryListResponse>() {
            @Override
            public void success(CollectCategoryListResponse response) {
                handleResponse(response);
            }

            public void handleResponse(CollectCategoryListResponse response) {
                if (response != null && response.getData() != null) {
                    if (totalListener != null)
                        totalListener.call(response.getData().getTotal());
                    List modelList = new ArrayList<>();
                    // Folders become address models in server order, and the tip row is appended
                    // after them even when there are no folders.
                    for (int i = 0; i < response.getData().getCollectFolderList().size(); i++) {
                        modelList.add(new AddressCollectListModel(response.getData().getCollectFolderList().get(i)));
                    }
                    modelList.add(new BottomTipCollectListModel("你收藏的地点只对自己可见"));
                    adapter.setData(modelList);
                } else {
                    if (totalListener != null)
                        totalListener.call(0);
                    if (adapter != null && adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    public void onEventMainThread(SelectionState selectionState) {

        // The adapter check ignores events that arrive before initViews; only a count equal to the
        // place category id triggers a reload.
        if (adapter != null && CollectCategoryType.COLLECT_PLACE.getId() == selectionState.getCount()) {
            loadData();
        }
    }
}
