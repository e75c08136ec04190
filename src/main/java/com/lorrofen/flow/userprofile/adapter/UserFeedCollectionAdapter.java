/*
 * Shows a user's collected feeds as picture cells, with an empty-state row and a bottom row. The
 * item type ordinal picks both view and presenter. After each bind, rows near the end of the list
 * can trigger the load-more action.
 */
package com.lorrofen.flow.userprofile.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.userprofile.mvp.model.ItemCollectionBottomModel;
import com.lorrofen.flow.userprofile.mvp.model.ItemPictureEmptyModel;
import com.lorrofen.flow.userprofile.mvp.model.PictureWallModel;
import com.lorrofen.flow.userprofile.mvp.presenter.PictureWallPresenter;
import com.lorrofen.flow.userprofile.mvp.view.ItemCollectionWallBottomView;
import com.lorrofen.flow.userprofile.mvp.view.ItemFeedWallEmptyView;
import com.lorrofen.flow.userprofile.mvp.view.ItemPictureWallView;

import rx.functions.Action1;

public class UserFeedCollectionAdapter extends BaseRecycleAdapter<PictureWallModel> {

    /**
     * When null, no load-more call is made.
     */
    private Action1<Void> loadMoreAction;

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        ViewProvider viewProvider = null;
        // viewType is a FeedPictureType ordinal, as returned by notifyItemsChangedFrom. Types
        // without a case yield null.
        switch (PictureWallModel.FeedPictureType.values()[viewType]) {
            case ITEM_FEED_PICTURE:
                viewProvider = ItemPictureWallView.inflate(parent);
                break;
            case EMPTY_VIEW:
                viewProvider = ItemFeedWallEmptyView.inflate(parent);
                break;
            case BOTTOM_VIEW:
                viewProvider = ItemCollectionWallBottomView.inflate(parent);
        }
        return viewProvider;
    }

    @Override
    protected BasePresenter createItemBinder(View itemView, int viewType) {
        BasePresenter presenter = null;
        switch (PictureWallModel.FeedPictureType.values()[viewType]) {
            case ITEM_FEED_PICTURE:
                presenter = new PictureWallPresenter((ItemPictureWallView) itemView);
                break;
            case EMPTY_VIEW:
                presenter = new BasePresenter<ItemFeedWallEmptyView, ItemPictureEmptyModel>((ItemFeedWallEmptyView) itemView) {

                    @Override
                    public void bind(ItemPictureEmptyModel data) {
                        // The empty-state text is a hard-coded literal, not a string resource.
                        view.getTextEmptyFeed().setText("你还没有收藏任何内容");
                    }
                };
                break;
            case BOTTOM_VIEW:
                presenter = new BasePresenter<ItemCollectionWallBottomView, ItemCollectionBottomModel>((ItemCollectionWallBottomView) itemView) {

                    @Override
                    public void bind(ItemCollectionBottomModel data) {

                    }
                };
        }
        return presenter;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The normal bind runs first, and the preload check comes after it.
        super.onBindViewHolder(holder, position);
        //预加载逻辑
        if (ObjectUtils.isEmpty2(getData()) || getData().size() == 0) {
            return;
        }
        // Binding any of the last six positions triggers a load. With 30 items, positions 24 to 29
        // each fire the action whenever they are bound, so the action may be called several times
        // and must cope with repeats.
        if (position >= getItemCount() - 6 && loadMoreAction != null) {
            loadMoreAction.call(null);
        }
    }

    @Override
    protected int notifyItemsChangedFrom(int position) {
        // The ordinal of the row's picture type, decoded again in both create methods.
        return dataList.get(position).getFeedPictureType().ordinal();
    }
}
