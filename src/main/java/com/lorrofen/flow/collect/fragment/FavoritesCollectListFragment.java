/*
 * Shows the current user's favorites folders as a list. It fetches folder data from the feed
 * service and turns each folder into a list model whose spacing depends on photos. A create-new
 * row comes before the folders and a bottom tip after them. EventBus events reload the list, and
 * toggleManageMode moves every folder model into or out of manage mode. A host can receive the
 * total count through a callback set before loading.
 */
package com.lorrofen.flow.collect.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.collect.adapter.CollectListAdapter;
import com.lorrofen.flow.collect.event.Placeholder;
import com.lorrofen.flow.collect.event.SelectionState;
import com.lorrofen.flow.collect.model.BottomTipCollectListModel;
import com.lorrofen.flow.collect.model.CreateNewFavoritesListModel;
import com.lorrofen.flow.collect.model.FavoritesCollectListModel;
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
 * @描述 自己的收藏列表（收藏页面里负责收藏夹列表）
 */

public class FavoritesCollectListFragment extends BaseFragment {

    private CollectListAdapter adapter;

    @Bind(R.id.recyclerView)
    PullRecyclerView pullRecyclerView;

    /**
     * Read when models are built, so reloaded folders keep the current mode; toggleManageMode
     * flips it.
     */
    private boolean manageMode = false;

    /**
     * Optional. When it is set before a response arrives it receives the response's total; when
     * null, the call is skipped.
     */
    private Callback2<Integer> totalCountCallback;

    public void setTotalCountCallback(Callback2<Integer> totalCountCallback) {
        this.totalCountCallback = totalCountCallback;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.include_pull_recycleview;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Views must be bound before initRecyclerView uses pullRecyclerView.
        ButterKnife.bind(this, rootView);

        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);

        initRecyclerView();
        loadFavoritesList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads only for events whose getCount equals the favorites category id. Events that arrive
     * before the adapter exists are dropped.
     */
    public void onEventMainThread(SelectionState model) {
        if (adapter == null) {
            return;
        }
        if (CollectCategoryType.COLLECT_FAVORITES.getId() == model.getCount()) {
            loadFavoritesList();
        }
    }

    /**
     * Any Placeholder event reloads the list, whatever the event holds.
     */
    public void onEventMainThread(Placeholder placeholderCallBack) {
        loadFavoritesList();
    }

    private void initRecyclerView() {
        // 不想要刷新
        pullRecyclerView.setCanRefresh(false);
        // Refresh and load more are both off, so the list changes only through loadFavoritesList.
        pullRecyclerView.setCanLoadMore(false);

        adapter = new CollectListAdapter();
        adapter.setData(new ArrayList());
        FlowLinearLayoutManager layoutManager = new FlowLinearLayoutManager(getContext());
        pullRecyclerView.setLayoutManager(layoutManager);

        pullRecyclerView.setAdapter(adapter);
    }

    /**
     * Each call sends a new request, and each successful response replaces the adapter's whole
     * list.
     */
    public void loadFavoritesList() {
        int type = CollectCategoryType.COLLECT_FAVORITES.getId();
        long currentUserId = com.lorrofen.flow.FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        CollectCategoryListRequest request = new CollectCategoryListRequest(type, currentUserId);

        com.lorrofen.flow.FlowApplication.getHttpManager().getFeedService().getCollectCategoryData(new CommonPostBody(request)).enqueue(new RepeatLoginResponseListener<CollectCategoryListResponse>() {
            @Override
            public void success(CollectCategoryListResponse responseBody) {
                handleResponse(responseBody);
            }

            public void handleResponse(CollectCategoryListResponse response) {
                // A null response, or a response with null data, leaves the list and the count
                // callback untouched.
                if (response == null || response.getData() == null) {
                    return;
                }

                if (totalCountCallback != null) {
                    totalCountCallback.call(response.getData().getTotal());
                }

                // The built list starts with the create-new model and ends with the bottom tip,
                // with the folder models between them.
                List modelList = new ArrayList<>();
                modelList.add(new CreateNewFavoritesListModel());

                int collectCount = response.getData().getCollectFolderList().size();

                for (int i = 0; i < collectCount; ++i) {
                    CollectCategoryListResponse.CategoryListBean previousElement = i > 0
                            ? response.getData().getCollectFolderList().get(i - 1)
                            : null;
                    CollectCategoryListResponse.CategoryListBean collectFolderListBean = response.getData().getCollectFolderList().get(i);

                    // 根据前一个和当前收藏夹是否有照片决定间距
                    int paddingBottomDp;
                    // The spacing is in pixels. When both the previous and the current folder have
                    // no photos it is -2 dp; when only one of them is empty it is 7 dp; when both
                    // have photos it is 16 dp. The first folder has no previous one, so it gets 7
                    // dp when empty and 16 dp otherwise. For example, folders with photos, none
                    // and none get 16, 7 and -2 dp.
                    if (previousElement != null) {
                        if (CollectionUtils.isEmpty(previousElement.getPhotos())) {
                            paddingBottomDp = CollectionUtils.isEmpty(collectFolderListBean.getPhotos()) ? -ViewUtils.dpToPxFromApp(2.0F) : ViewUtils.dpToPxFromApp(7.0F);
                        } else {
                            paddingBottomDp = CollectionUtils.isEmpty(collectFolderListBean.getPhotos()) ? ViewUtils.dpToPxFromApp(7.0F) : ViewUtils.dpToPxFromApp(16.0F);
                        }
                    } else {
                        paddingBottomDp = CollectionUtils.isEmpty(collectFolderListBean.getPhotos()) ? ViewUtils.dpToPxFromApp(7.0F) : ViewUtils.dpToPxFromApp(16.0F);
                    }


                    FavoritesCollectListModel model = new FavoritesCollectListModel(collectFolderListBean, paddingBottomDp);
                    // New models take the current manageMode, so a reload during manage mode keeps
                    // folders manageable.
                    model.setCanManage(manageMode);//设置编辑状态的
                    // Only the first folder is flagged as the all-collect entry; both branches add
                    // the model.
                    if (i == 0) {
                        // 所有收藏  模型
                        model.setAllCollect(true);
                        modelList.add(model);
                    } else {
                        modelList.add(model);
                    }
                    // 没有收藏夹
                    if (collectCount == 1) {
                        // With a single folder, that first folder is forced out of manage mode and
                        // kept as all-collect, even when manageMode is true.
                        model.setCanManage(false);
                        model.setAllCollect(true);
                    }
                }

                // 增加了尾部item
                modelList.add(new BottomTipCollectListModel("你的收藏只对自己可见"));

                // 数据设置
                adapter.setData(modelList);
            }
        });
    }

    /**
     * 编辑模式的切换
     */
    public void toggleManageMode() {
        // Flips the flag first and then applies it to every FavoritesCollectListModel in the
        // adapter. Other rows, such as the create-new and bottom tip models, are skipped.
        manageMode = !manageMode;

        int size = adapter.getData().size();
        if (manageMode) {
            //编辑模式
            for (int i = 0; i < size; i++) {
                Object model = adapter.getData().get(i);
                if (model instanceof FavoritesCollectListModel) {
                    //是否编辑模式
                    ((FavoritesCollectListModel) adapter.getData().get(i)).setCanManage(true);
                }
            }
        } else {
            for (int i = 0; i < size; i++) {
                Object model = adapter.getData().get(i);
                if (model instanceof FavoritesCollectListModel) {
                    //是否编辑模式
                    ((FavoritesCollectListModel) adapter.getData().get(i)).setCanManage(false);
                }
            }
        }

        // 刷新数据
        adapter.notifyDataSetChanged();
    }
}
