/*
 * Lists collected albums, either for the logged-in user or, when the fragment is created through
 * newInstance, for a given user. onCreate reads userId from the arguments before initViews builds
 * the adapter and calls loadData. hasUserId then picks the category, the sort order and the
 * queried user. Each returned folder becomes an AlbumCollectListModel whose top spacing depends on
 * whether that folder and the one before it have a non-empty first photo. SelectionState and
 * Placeholder events arriving through EventBus reload the list.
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
import com.lorrofen.flow.collect.event.Placeholder;
import com.lorrofen.flow.collect.event.SelectionState;
import com.lorrofen.flow.collect.model.AlbumCollectListModel;
import com.lorrofen.flow.collect.model.BottomTipCollectListModel;
import com.lorrofen.flow.collect.type.CollectCategoryType;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ViewUtils;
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
 * Description : 专辑收藏列表
 */
public class AlbumCollectListFragment extends BaseFragment {
    private CollectListAdapter adapter;
    private Callback2<Integer> totalListener;
    /**
     * -1 means no user was supplied, which selects the current-user mode in loadData.
     */
    private long userId = -1;

    public void setTotalListener(Callback2<Integer> totalListener) {
        this.totalListener = totalListener;
    }

    @Bind(R.id.recyclerView)
    PullRecyclerView pullRecyclerView;

    /**
     * The id travels in the arguments under "key_user_id", and onCreate reads it back with the
     * same key and a default of -1.
     */
    public static AlbumCollectListFragment newInstance(long userId) {
        AlbumCollectListFragment fragment = new AlbumCollectListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key_user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null)
            userId = getArguments().getLong("key_user_id", -1L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_pull_recycleview;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        ButterKnife.bind(this, contentView);
        initRecyclerView();
        loadData();
    }

    private void initRecyclerView() {
        pullRecyclerView.setCanRefresh(false);
        pullRecyclerView.setCanLoadMore(false);
        adapter = new CollectListAdapter();
        // The user id is already known here, because onCreate runs before initViews.
        adapter.setUserId(userId);
        adapter.setData(new ArrayList());
        FlowLinearLayoutManager flowLinearLayoutManager = new FlowLinearLayoutManager(getContext());
        pullRecyclerView.setLayoutManager(flowLinearLayoutManager);
        pullRecyclerView.setAdapter(adapter);
    }

    public void loadData() {
        // With a user id the request uses the favorites category, sort order 1 and that user;
        // without one it uses the album category, sort order -1 and the logged-in user.
        int dataType = hasUserId() ? CollectCategoryType.COLLECT_FAVORITES.getId() : CollectCategoryType.COLLECT_ALBUM.getId();
        int sortOrder = hasUserId() ? 1 : -1;
        long queryUserId = hasUserId() ? userId : FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        CommonPostBody commonPostBody = new CommonPostBody(new CollectCategoryListRequest(dataType, sortOrder, queryUserId));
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
                    int size = response.getData().getCollectFolderList().size();
                    for (int i = 0; i < size; i++) {
                        // preData is null for the first row, which sends that row to the
                        // single-row branch below.
                        CollectCategoryListResponse.CategoryListBean preData = i > 0 ? response.getData().getCollectFolderList().get(i - 1) : null;
                        CollectCategoryListResponse.CategoryListBean data = response.getData().getCollectFolderList().get(i);
                        int topSpace;
                        if (preData != null) {
                            // Spacing depends on the first photos of both rows. If both rows have
                            // one, the value is -2dp, so the rows overlap. If only one of them has
                            // one, it is 7dp, and if neither does, it is 16dp. For example, a row
                            // with a photo that follows a row without one gets 7dp.
                            topSpace = CollectionUtils.hasNonEmptyFirst(preData.getPhotos()) ? CollectionUtils.hasNonEmptyFirst(data.getPhotos()) ? -ViewUtils.dpToPxFromApp(2.0F) : ViewUtils.dpToPxFromApp(7.0F) : CollectionUtils.hasNonEmptyFirst(data.getPhotos()) ? ViewUtils.dpToPxFromApp(7.0F) : ViewUtils.dpToPxFromApp(16.0F);
                        } else {
                            // The first row gets 7dp if it has a first photo and 16dp if it does
                            // not.
                            topSpace = CollectionUtils.hasNonEmptyFirst(data.getPhotos()) ? ViewUtils.dpToPxFromApp(7.0F) : ViewUtils.dpToPxFromApp(16.0F);
                        }
                        modelList.add(new AlbumCollectListModel(data, topSpace));
                    }
                    // The visibility tip is added only in current-user mode and is left out when
                    // showing another user's list.
                    if (!hasUserId()) {
                        modelList.add(new BottomTipCollectListModel("你收藏的专辑只对自己可见"));
                    }
                    adapter.setData(modelList);
                } else {
                    // With no usable data, the count is reported as 0 and the current rows are
                    // cleared in place.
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

    private boolean hasUserId() {
        return userId != -1;
    }

    public void onEventMainThread(SelectionState selectionState) {
        if (adapter != null) {
            // An album-category match always reloads; in user mode a favorites-category match also
            // reloads.
            if (CollectCategoryType.COLLECT_ALBUM.getId() == selectionState.getCount()) {
                loadData();
            }
            if (hasUserId() && CollectCategoryType.COLLECT_FAVORITES.getId() == selectionState.getCount()) {
                loadData();
            }
        }
    }

    /**
     * Every Placeholder event reloads the list, whatever its content.
     */
    public void onEventMainThread(Placeholder placeholder) {
        loadData();
    }
}
