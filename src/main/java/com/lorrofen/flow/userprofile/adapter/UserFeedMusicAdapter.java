/*
 * Shows a user's music feeds, with divider rows and an empty-state row. Each row's
 * MusicWallModel.ItemType ordinal serves as the view type, and the same number picks both the
 * inflated view and the presenter that binds it.
 */
package com.lorrofen.flow.userprofile.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.main.mvp.presenter.CommonDividerItemPresenter;
import com.lorrofen.flow.main.mvp.view.CommonDividerItemView;
import com.lorrofen.flow.userprofile.mvp.model.ItemMusicEmptyModel;
import com.lorrofen.flow.userprofile.mvp.model.MusicWallModel;
import com.lorrofen.flow.userprofile.mvp.presenter.MusicWallPresenter;
import com.lorrofen.flow.userprofile.mvp.view.ItemFeedWallEmptyView;
import com.lorrofen.flow.userprofile.mvp.view.ItemMusicWallView;

public class UserFeedMusicAdapter extends BaseRecycleAdapter<MusicWallModel> {

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        ViewProvider viewProvider = null;
        // viewType is a MusicWallModel.ItemType ordinal. A constant with no case returns a null
        // provider.
        switch (MusicWallModel.ItemType.values()[viewType]) {
            case DIVIDER_24DP:
                viewProvider = CommonDividerItemView.inflate(parent);
                break;
            case ITEM_MUSIC:
                viewProvider = ItemMusicWallView.inflate(parent);
                break;
            case EMPTY_VIEW:
                viewProvider = ItemFeedWallEmptyView.inflate(parent);
                break;
        }
        return viewProvider;
    }

    @Override
    protected BasePresenter createItemBinder(View itemView, int viewType) {
        BasePresenter presenter = null;
        // The casts below rely on createItemHolder having inflated the matching view for the same
        // viewType.
        switch (MusicWallModel.ItemType.values()[viewType]) {
            case DIVIDER_24DP:
                // Divider rows reuse the shared divider presenter and view.
                presenter = new CommonDividerItemPresenter((CommonDividerItemView) itemView);
                break;
            case ITEM_MUSIC:
                presenter = new MusicWallPresenter((ItemMusicWallView) itemView);
                break;
            case EMPTY_VIEW:
                presenter = new BasePresenter<ItemFeedWallEmptyView, ItemMusicEmptyModel>((ItemFeedWallEmptyView) itemView) {

                    @Override
                    public void bind(ItemMusicEmptyModel data) {
                        // The empty row shows a fixed string resource and reads nothing from its
                        // model.
                        view.getTextEmptyFeed().setText(R.string.text_never_feed_music);
                    }
                };
                break;
        }
        return presenter;
    }

    @Override
    protected int notifyItemsChangedFrom(int position) {
        // Uses the music item type, not a picture or video type, so it matches the enum decoded
        // above.
        return dataList.get(position).getMusicItemType().ordinal();
    }
}
