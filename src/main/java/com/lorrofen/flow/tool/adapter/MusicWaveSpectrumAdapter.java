/*
 * Single-type RecyclerView adapter: every item is shown by an ItemMusicWaveSpectrumView, bound
 * through a MusicWaveSpectrumPresenter.
 */
package com.lorrofen.flow.tool.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.mvp.BaseMessageHolder;
import com.lorrofen.flow.commonui.framework.mvp.ViewProvider;
import com.lorrofen.flow.tool.mvp.model.MusicWaveSpectrumModel;
import com.lorrofen.flow.tool.mvp.presenter.MusicWaveSpectrumPresenter;
import com.lorrofen.flow.tool.mvp.view.ItemMusicWaveSpectrumView;

public class MusicWaveSpectrumAdapter extends BaseRecycleAdapter<MusicWaveSpectrumModel> {

    @Override
    protected ViewProvider createViewProvider(ViewGroup parent, int viewType) {
        return ItemMusicWaveSpectrumView.create(parent);
    }

    @Override
    protected BaseMessageHolder createHolder(View view, int viewType) {
        return new MusicWaveSpectrumPresenter((ItemMusicWaveSpectrumView) view);
    }

    @Override
    protected int getViewType(int position) {
        // A constant type, since there is one row kind; both factory methods ignore viewType.
        return 0;
    }

}
