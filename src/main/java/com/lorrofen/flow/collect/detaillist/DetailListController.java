/*
 * Keeps a collection detail list in step with paged feed results. It holds no list of its own: it
 * edits the adapter's list in place and drives the pull-to-refresh view. Callers must hand in the
 * adapter and the recycler view through the setters before any other method runs, because every
 * method except scrollToTop uses both without a null check. The page type read at construction
 * decides which cover item heads the first page. setEditable later switches that cover and every
 * feed item between normal and selection mode.
 */
package com.lorrofen.flow.collect.detaillist;

import android.support.v4.app.Fragment;

import com.lorrofen.flow.collect.adapter.DetailListCommonAdapter;
import com.lorrofen.flow.collect.model.DetailItemModel;
import com.lorrofen.flow.collect.model.ItemAlbumDetailModel;
import com.lorrofen.flow.collect.model.ItemDetailStaggeredModel;
import com.lorrofen.flow.collect.model.ItemFavoritesDetailModel;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.model.collect.response.FavoritesDetailResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.List;

public class DetailListController {
    private DetailListCommonAdapter adapter;
    private PullRecyclerView recyclerView;

    public void setAdapter(DetailListCommonAdapter adapter) {
        this.adapter = adapter;
    }

    public void setRecyclerView(PullRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Read once from the intent extra "key_page_type", with 1 as the default. 1 puts an album
     * cover on top of the first page, 0 puts a favorites cover there, and any other value adds no
     * cover.
     */
    private int pageType;

    /**
     * The fragment must be attached, since the extra is read from its activity's intent.
     */
    public DetailListController(Fragment fragment) {
        this.pageType = fragment.getActivity().getIntent().getIntExtra("key_page_type", 1);
    }

    /**
     * Both result methods branch the same way. A first page only stops the refresh spinner, while
     * later pages call refreshData with false here and with true in onLoadMoreResult.
     */
    public void onRefreshResult(boolean isFirstPage) {
        if (isFirstPage) {
            recyclerView.stopRefreshing();
        } else {
            recyclerView.refreshData(false);
        }
    }

    public void onLoadMoreResult(boolean isFirstPage) {
        if (isFirstPage) {
            recyclerView.stopRefreshing();
        } else {
            recyclerView.refreshData(true);
        }
    }

    public void startRefresh() {
        recyclerView.setRefreshing(true);
    }

    /**
     * On a first page the adapter's list is cleared and one cover item built from resultData and
     * its user is added. Then one staggered item is appended per feed entity, with its selection
     * box shown when editMode is on. A null feed list appends nothing. resultData must be non-null
     * on a first page whose page type is 0 or 1.
     */
    public void updateList(boolean isFirstPage, FavoritesDetailResponse.ResultData resultData, List<ItemFeedDataEntity> itemFeedDataEntities, boolean editMode) {
        List<DetailItemModel> detailItemModels = adapter.getData();

        if (isFirstPage && ObjectUtils.isNotEmpty(detailItemModels)) {
            clearItems(detailItemModels);
        }

        //第一页添加 相册封面页
        if (isFirstPage) {
            if (pageType == 1) {
                detailItemModels.add(new ItemAlbumDetailModel(resultData, resultData.getUser()));
            } else if (pageType == 0) {
                detailItemModels.add(new ItemFavoritesDetailModel(resultData, resultData.getUser()));
            }
        }

        // Counted after the cover is added, so it is the index of the first new feed item. For
        // example, 10 items held plus 5 appended feeds gives notifyItemRangeInserted(10, 5).
        int oldItemCount = detailItemModels.size();

        if (itemFeedDataEntities != null) {
            for (int i = 0; i < itemFeedDataEntities.size(); i++) {
                ItemDetailStaggeredModel detailStaggeredModel = new ItemDetailStaggeredModel(itemFeedDataEntities.get(i));
                detailStaggeredModel.setShowSelected(editMode);
                detailItemModels.add(detailStaggeredModel);
            }
        }

        if (isFirstPage) {
            // A first page replaced the whole list, so only a full redraw fits. Later pages report
            // just the appended range.
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemRangeInserted(oldItemCount, detailItemModels.size() - oldItemCount);
        }

    }

    /**
     * 滑动置顶
     */
    public void scrollToTop() {
        // The only method that tolerates a missing recycler view; it then does nothing.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * 添加列表
     */
    public void appendFeeds(List<ItemFeedDataEntity> itemFeedDataEntities) {
        // Enables load-more only when this page brought feeds, so an empty or null page ends
        // paging. The rows themselves are added by updateList.
        recyclerView.setLoadMoreEnabled(ObjectUtils.isNotEmpty(itemFeedDataEntities), true);
    }

    /**
     * Notifies right after clearing, so the adapter learns of the removal before new items are
     * added to the same list.
     */
    private void clearItems(List<DetailItemModel> detailItemModels) {
        detailItemModels.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Moves every row between normal and edit mode. Cover items get their edit flag and a change
     * notice each. Feed items get their selection box shown or hidden, with their selected flag
     * and number reset to zero. An empty list returns early without touching the selection holder.
     */
    public void setEditable(boolean editable) {
        if (ObjectUtils.isEmpty2(adapter.getData())) {
            return;
        }
        //清楚选中
        clearSelection();

        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i) instanceof ItemFavoritesDetailModel) {
                ((ItemFavoritesDetailModel) adapter.getData().get(i)).setCanEdit(editable);
                adapter.notifyItemChanged(i);
            }

            if (adapter.getData().get(i) instanceof ItemAlbumDetailModel) {
                ((ItemAlbumDetailModel) adapter.getData().get(i)).setCanEdit(editable);
                adapter.notifyItemChanged(i);
            }

            if (adapter.getData().get(i) instanceof ItemDetailStaggeredModel) {
                ((ItemDetailStaggeredModel) adapter.getData().get(i)).setShowSelected(editable);
                ((ItemDetailStaggeredModel) adapter.getData().get(i)).setSelected(false);
                ((ItemDetailStaggeredModel) adapter.getData().get(i)).setSelectNum(0);
            }
        }

        // Rebinds the whole list with a non-null payload, which lets the adapter do a partial bind
        // that picks up the flags reset on the feed items above.
        adapter.notifyItemRangeChanged(0, adapter.getData().size(), new Object());
    }

    /**
     * Resets the selected count kept by the adapter's selection holder; the items' own flags are
     * left unchanged.
     */
    public void clearSelection() {
        adapter.getSelectedHolder().setAlreadySelectedNum(0);
    }
}
