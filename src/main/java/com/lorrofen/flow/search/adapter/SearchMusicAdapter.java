/*
 * Maps each search-music item to a view and a presenter by its result type. getViewType returns
 * the ordinal of the item's MusicResultType, and the base adapter passes that number back into
 * createItemHolder and createItemBinder, which turn it into the enum again with values(). Normal
 * results get the music row and SearchMusicPresenter, and empty results get the shared empty view
 * with a fixed no-music tip.
 */
package com.lorrofen.flow.search.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.search.mvp.musicdetail.SearchMusicPresenter;
import com.lorrofen.flow.search.mvp.model.SearchMusicEmptyModel;
import com.lorrofen.flow.search.mvp.model.SearchMusicModel;
import com.lorrofen.flow.search.mvp.view.ItemSearchMusicView;
import com.lorrofen.flow.userprofile.mvp.view.ItemCommonEmptyView;

public class SearchMusicAdapter extends BaseRecycleAdapter<SearchMusicModel> {

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException before the
        // switch is reached.
        switch (SearchMusicModel.MusicResultType.values()[viewType]) {
            case MUSIC_NORMAL:
                return ItemSearchMusicView.inflate(parent);
            case MUSIC_EMPTY:
                return ItemCommonEmptyView.inflate(parent);
        }
        // Any type not handled above falls back to the music row, which matches the fallback
        // presenter in createItemBinder so the cast there holds.
        return ItemSearchMusicView.inflate(parent);
    }

    @Override
    protected BasePresenter createItemBinder(View view, int type) {
        switch (SearchMusicModel.MusicResultType.values()[type]) {
            case MUSIC_NORMAL:
                return new SearchMusicPresenter((ItemSearchMusicView)view);
            case MUSIC_EMPTY:
                return new BasePresenter<ItemCommonEmptyView, SearchMusicEmptyModel>((ItemCommonEmptyView) view) {
                    @Override
                    public void bindData(SearchMusicEmptyModel model) {
                        // The model is ignored, so the tip text is the same for every empty
                        // result.
                        view.getTextEmptyTip().setText(ResourceUtils.getString(R.string.text_search_tip_no_music));
                    }
                };
        }
        return new SearchMusicPresenter((ItemSearchMusicView)view);
    }

    @Override
    protected int getViewType(int position) {
        return dataList.get(position).getMusicResultType().ordinal();
    }
}
