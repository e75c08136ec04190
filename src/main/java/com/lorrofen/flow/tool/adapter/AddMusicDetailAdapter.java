/*
 * RecyclerView adapter with two row kinds, a confirm row and a music-info row. The view type is
 * the ordinal of each item's AddMusicItemType. createViewProvider and createHolder turn it back
 * into the enum to pick a matching view and presenter. Only music-info presenters get the
 * listener, and each takes whatever listener is set when it is created. A listener set later
 * therefore does not reach presenters that already exist.
 */
package com.lorrofen.flow.tool.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.mvp.BaseMessageHolder;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.search.mvp.view.ItemMusicDetailInfoView;
import com.lorrofen.flow.tool.mvp.model.AddMusicDetailModel;
import com.lorrofen.flow.tool.mvp.presenter.AddMusicConfirmPresenter;
import com.lorrofen.flow.tool.mvp.presenter.AddMusicInfoPresenter;
import com.lorrofen.flow.tool.mvp.view.ItemSelectMusicConfirmView;

public class AddMusicDetailAdapter extends BaseRecycleAdapter<AddMusicDetailModel> {


    private MusicSelectListener listener;

    public void setListener(MusicSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected ViewProvider createViewProvider(ViewGroup parent, int viewType) {
        ViewProvider provider = null;
        // Any enum value other than these two leaves provider null.
        switch (AddMusicDetailModel.AddMusicItemType.values()[viewType]) {
            case ITEM_CONFIRM:
                provider = ItemSelectMusicConfirmView.create(parent);
                break;
            case ITEM_MUSIC_INFO:
                provider = ItemMusicDetailInfoView.inflate(parent);
                break;
        }
        return provider;
    }

    @Override
    protected BaseMessageHolder createHolder(View view, int viewType) {
        BaseMessageHolder holder = null;
        switch (AddMusicDetailModel.AddMusicItemType.values()[viewType]) {
            case ITEM_CONFIRM:
                // The cast holds because the provider for the same view type created this view.
                holder = new AddMusicConfirmPresenter((ItemSelectMusicConfirmView) view);
                break;
            case ITEM_MUSIC_INFO:
                holder = new AddMusicInfoPresenter((ItemMusicDetailInfoView) view);
                ((AddMusicInfoPresenter) holder).setListener(this.listener);
                break;
        }
        return holder;
    }

    @Override
    protected int getViewType(int position) {
        // For example, an item of type ITEM_MUSIC_INFO gives ITEM_MUSIC_INFO.ordinal(), which
        // values() maps back to the same case above.
        return dataList.get(position).getAddMusicItemType().ordinal();
    }

    public interface MusicSelectListener {
        void onMusicSelected(String musicId);

    }
}
