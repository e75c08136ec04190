package com.lorrofen.flow.collect.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.collect.holder.AlbumDetailPresenter;
import com.lorrofen.flow.collect.holder.FavoritesDetailPresenter;
import com.lorrofen.flow.collect.holder.StaggeredItemPresenter;
import com.lorrofen.flow.collect.model.DetailItemModel;
import com.lorrofen.flow.collect.model.ItemDetailStaggeredModel;
import com.lorrofen.flow.collect.view.ItemAlbumDetailView;
import com.lorrofen.flow.collect.view.ItemFavoritesDetailView;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.mvp.view.ItemRecommendStaggeredView;

import lombok.Data;

/**
 * Backs the collection detail list, whose rows are staggered feed items, an album header or a
 * favorites header, each bound by its own presenter. Listeners and a single SelectedHolder are
 * handed to presenters when they are created, so the setters must run before the list creates its
 * item views. All staggered presenters share that one SelectedHolder. They call back through
 * DetailSelectNumListener into decrementSelectNum, which renumbers the remaining selections and
 * refreshes the list.
 */
public class DetailListCommonAdapter
    extends BaseRecycleAdapter<DetailItemModel> {
    private Callback2<Boolean> onSelectListener;
    private Callback2<Boolean> onRemoveListener;
    private Callback2<Void> onDeleteListener;
    /**
     * One instance is shared by every staggered presenter, so all of them see the same
     * alreadySelectedNum.
     */
    private SelectedHolder selectedHolder = new SelectedHolder();
    private Callback2<ItemFeedDataEntity> onFeedClickListener;

    public SelectedHolder getSelectedHolder() {
        return this.selectedHolder;
    }
    public void setOnDeleteListener(Callback2<Void> onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setOnSelectListener(Callback2<Boolean> onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnFeedClickListener(Callback2<ItemFeedDataEntity> onFeedClickListener) {
        this.onFeedClickListener = onFeedClickListener;
    }

    public void setOnRemoveListener(Callback2<Boolean> onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        switch (DetailItemModel.ItemType.values()[viewType]) {
            case ITEM_STAGGERED:
                return ItemRecommendStaggeredView.inflate(parent);
            case ITEM_ALBUM_DETAIL:
                return ItemAlbumDetailView.newInstance(parent);
            case ITEM_FAVORITES_DETAIL:
                return ItemFavoritesDetailView.inflate(parent);
            default:
                break;
        }
        return null;
    }

    @Override
    protected BasePresenter createItemBinder(View itemView, int viewType) {
        switch (DetailItemModel.ItemType.values()[viewType]) {
            case ITEM_STAGGERED: {
                // The delete listener is passed as the presenter's select-change listener. The
                // select-count listener routes back into decrementSelectNum on this adapter.
                StaggeredItemPresenter presenter = new StaggeredItemPresenter((ItemRecommendStaggeredView) itemView, this.selectedHolder);
                presenter.setSelectCountListener(DetailSelectNumListener.of(this));
                presenter.setSelectChangeListener(this.onDeleteListener);
                presenter.setFeedClickListener(this.onFeedClickListener);
                return presenter;
            }
            case ITEM_ALBUM_DETAIL: {
                AlbumDetailPresenter presenter = new AlbumDetailPresenter((ItemAlbumDetailView) itemView);
                // The remove and select listeners are read at this point, so setting them after
                // this presenter exists leaves it with whatever was set before.
                presenter.setCancelCallback(this.onRemoveListener);
                presenter.setCollectCallback(this.onSelectListener);
                return presenter;
            }
            case ITEM_FAVORITES_DETAIL:
                return new FavoritesDetailPresenter((ItemFavoritesDetailView) itemView);
            default:
                break;
        }
        return null;
    }

    @Override
    protected int getViewType(int position) {
        return this.dataList.get(position).getItemType().ordinal();
    }

    /**
     * Each staggered row whose selectNum is positive and at least index drops by one; for example,
     * numbers 1, 0, 3 with index 2 become 1, 0, 2. Non-staggered rows and zeros stay as they are,
     * and alreadySelectedNum in selectedHolder is not touched here.
     */
    void decrementSelectNum(int index) {
        // Renumber the selections that came at or after the removed one
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i) instanceof ItemDetailStaggeredModel) {
                ItemDetailStaggeredModel model = (ItemDetailStaggeredModel) getData().get(i);
                if (model.getSelectNum() != 0 && model.getSelectNum() > 0 && model.getSelectNum() >= index) {
                    model.setSelectNum(model.getSelectNum() - 1);
                }
            }
        }
        // Rebinds every row, not just the changed ones, so the shifted numbers show.
        notifyDataSetChanged();
    }

    @Data
    public static class SelectedHolder
    {
        private int alreadySelectedNum = 0;
    }
}
