package com.lorrofen.flow.tool.mvp.presenter;

import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.mvp.BaseMessageHolder;
import com.lorrofen.flow.tool.mvp.model.MusicWaveSpectrumModel;
import com.lorrofen.flow.tool.mvp.view.ItemMusicWaveSpectrumView;

/**
 * Draws one bar of the music wave: its height in pixels and its colour come from the model.
 */
public class MusicWaveSpectrumPresenter extends BaseMessageHolder<ItemMusicWaveSpectrumView, MusicWaveSpectrumModel> {

    public MusicWaveSpectrumPresenter(ItemMusicWaveSpectrumView view) {
        super(view);
    }

    @Override
    public void bind(MusicWaveSpectrumModel model) {
        View bar = view.getItemScaleView();
        ViewGroup.LayoutParams params = bar.getLayoutParams();
        params.height = model.getScaleHeight();
        bar.setLayoutParams(params);
        bar.setBackgroundResource(model.getColorResId());
    }
}
