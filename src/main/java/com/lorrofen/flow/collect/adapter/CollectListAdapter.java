/*
 * Feeds a RecyclerView list of collection rows, choosing a view and a presenter for each row from
 * its CollectItemType. getViewType turns the type into its ordinal, and createItemHolder and
 * createItemBinder both turn that int back with values()[viewType]. The two switches must
 * therefore stay paired case by case. The user id set from outside is read only when an album
 * presenter is built.
 */
package com.lorrofen.flow.collect.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.collect.holder.AddressCollectPresenter;
import com.lorrofen.flow.collect.holder.AlbumCollectPresenter;
import com.lorrofen.flow.collect.holder.BottomTipPresenter;
import com.lorrofen.flow.collect.holder.BrandCollectPresenter;
import com.lorrofen.flow.collect.holder.FavoritesCollectPresenter;
import com.lorrofen.flow.collect.holder.FavoritesCreatePresenter;
import com.lorrofen.flow.collect.model.CollectListModel;
import com.lorrofen.flow.collect.view.ItemAddressCollectListView;
import com.lorrofen.flow.collect.view.ItemAlbumCollectListView;
import com.lorrofen.flow.collect.view.ItemBrandCollectListView;
import com.lorrofen.flow.collect.view.ItemFavoritesCollectListHeaderView;
import com.lorrofen.flow.collect.view.ItemFavoritesCollectListView;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.userprofile.mvp.view.ItemCollectionWallBottomView;

public class CollectListAdapter extends BaseRecycleAdapter<CollectListModel> {
    /**
     * Stays -1 until setUserId is called, so album presenters created before then receive -1.
     */
    private long userId = -1L;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        // A viewType outside the enum's range throws ArrayIndexOutOfBoundsException, and a
        // constant without a case yields null.
        switch (CollectListModel.CollectItemType.values()[viewType]) {
            case ITEM_FAVORITES:
                return ItemFavoritesCollectListView.inflate(parent);
            case ITEM_CREATE_NEW_FAVORITES:
                return ItemFavoritesCollectListHeaderView.newInstance(parent);
            case ITEM_BRAND:
                return ItemBrandCollectListView.newInstance(parent);
            case ITEM_ALBUM:
                return ItemAlbumCollectListView.newInstance(parent);
            case ITEM_ADDRESS:
                return ItemAddressCollectListView.newInstance(parent);
            case ITEM_BOTTOM_TIP:
                return ItemCollectionWallBottomView.inflate(parent);
            default:
                break;
        }
        return null;
    }

    @Override
    protected BasePresenter createItemBinder(View itemView, int viewType) {
        // Each cast assumes itemView came from createItemHolder for the same viewType. For
        // example, ITEM_BRAND must pair ItemBrandCollectListView with BrandCollectPresenter, or a
        // ClassCastException follows.
        switch (CollectListModel.CollectItemType.values()[viewType]) {
            case ITEM_FAVORITES:
                return new FavoritesCollectPresenter((ItemFavoritesCollectListView) itemView);
            case ITEM_CREATE_NEW_FAVORITES:
                return new FavoritesCreatePresenter((ItemFavoritesCollectListHeaderView) itemView);
            case ITEM_BRAND:
                return new BrandCollectPresenter((ItemBrandCollectListView) itemView);
            case ITEM_ALBUM: {
                AlbumCollectPresenter presenter = new AlbumCollectPresenter((ItemAlbumCollectListView) itemView);
                // The userId is copied into the presenter when it is built, so a later setUserId
                // does not reach presenters that already exist.
                presenter.setAlbumId(this.userId);
                return presenter;
            }
            case ITEM_ADDRESS:
                return new AddressCollectPresenter((ItemAddressCollectListView) itemView);
            case ITEM_BOTTOM_TIP:
                return new BottomTipPresenter((ItemCollectionWallBottomView) itemView);
            default:
                break;
        }
        return null;
    }

    @Override
    protected int getViewType(int position) {
        // Ordinals tie view types to enum declaration order; for example, if ITEM_BRAND is
        // declared third, its rows get viewType 2.
        return this.dataList.get(position).getCollectItemType().ordinal();
    }
}
