/*
 * Turns the music detail model list into rows of five kinds: info header, empty tip, section
 * title, hot feeds and newest feeds. For each position, notifyItemsChangedFrom returns the ordinal
 * of that model's type. The two factory methods read an int view type back through
 * values()[viewType] to pick a view and then a presenter. The adapter also keeps the presenter of
 * the info row, so updatePlayState can pass playback changes straight to the header.
 */
package com.lorrofen.flow.search.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.data.event.PlayMusicStateEvent;
import com.lorrofen.flow.search.mvp.model.MusicFeedDetailModel;
import com.lorrofen.flow.search.mvp.musicdetail.MusicDetailInfoPresenter;
import com.lorrofen.flow.search.mvp.musicdetail.MusicDetailNewlyPresenter;
import com.lorrofen.flow.search.mvp.musicdetail.ItemMusicDetailTitlePresenter;
import com.lorrofen.flow.search.mvp.musicdetail.MusicDetailHotPresenter;
import com.lorrofen.flow.search.mvp.view.ItemMusicDetailEmptyView;
import com.lorrofen.flow.search.mvp.view.ItemMusicDetailHotView;
import com.lorrofen.flow.search.mvp.view.ItemMusicDetailInfoView;
import com.lorrofen.flow.search.mvp.view.ItemMusicDetailNewlyView;
import com.lorrofen.flow.search.mvp.view.ItemMusicDetailTitleView;

public class MusicFeedDetailAdapter extends BaseRecycleAdapter<MusicFeedDetailModel> {

    /**
     * Null until an info row's presenter is created, and play state updates are dropped until
     * then.
     */
    private MusicDetailInfoPresenter infoHolder;

    public void updatePlayState(PlayMusicStateEvent.State state) {
        if (infoHolder != null) {
            infoHolder.updatePlayState(state);
        }
    }

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        ViewProvider viewProvider = null;
        // The int is read as an index into MusicFeedDetailType, so a number outside the enum range
        // throws ArrayIndexOutOfBoundsException.
        switch (MusicFeedDetailModel.MusicFeedDetailType.values()[viewType]) {
            case ITEM_MUSIC_INFO:
                viewProvider = ItemMusicDetailInfoView.inflate(parent);
                break;
            case ITEM_EMPTY:
                viewProvider = ItemMusicDetailEmptyView.inflate(parent);
                break;
            case ITEM_TITLE:
                viewProvider = ItemMusicDetailTitleView.inflate(parent);
                break;
            case ITEM_HOT_FEED:
                viewProvider = ItemMusicDetailHotView.inflate(parent);
                break;
            case ITEM_NEWLY_FEED:
                viewProvider = ItemMusicDetailNewlyView.inflate(parent);
                break;
        }
        return viewProvider;
    }

    @Override
    protected BasePresenter createItemBinder(View itemView, int viewType) {
        BasePresenter basePresenter = null;
        // ITEM_EMPTY has no case here, so the empty row gets a null presenter and only shows its
        // inflated view.
        switch (MusicFeedDetailModel.MusicFeedDetailType.values()[viewType]) {
            case ITEM_MUSIC_INFO:
                // Overwritten each time an info row binder is built, so only the latest info
                // presenter receives updatePlayState.
                infoHolder = new MusicDetailInfoPresenter((ItemMusicDetailInfoView) itemView);
                basePresenter = infoHolder;
                break;
            case ITEM_TITLE:
                basePresenter = new ItemMusicDetailTitlePresenter((ItemMusicDetailTitleView) itemView);
                break;
            case ITEM_HOT_FEED:
                basePresenter = new MusicDetailHotPresenter((ItemMusicDetailHotView) itemView);
                break;
            case ITEM_NEWLY_FEED:
                basePresenter = new MusicDetailNewlyPresenter((ItemMusicDetailNewlyView) itemView);
                break;
        }
        return basePresenter;
    }

    @Override
    protected int notifyItemsChangedFrom(int position) {
        // Returns the type ordinal of the model at that position, the same numbering the factory
        // methods decode.
        return dataList.get(position).getMusicFeedDetailType().ordinal();
    }
}
