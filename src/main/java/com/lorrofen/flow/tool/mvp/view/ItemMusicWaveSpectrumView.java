package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

/**
 * Wave spectrum item exposing one scale child; the field stays null until inflation completes.
 */
public class ItemMusicWaveSpectrumView extends RelativeLayout implements ViewProvider {

    @Bind(R.id.item_scale_view)
    View itemScaleView;

    public View getItemScaleView() {
        return itemScaleView;
    }

    public ItemMusicWaveSpectrumView(Context context) {
        super(context);
    }

    public ItemMusicWaveSpectrumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemMusicWaveSpectrumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }

}
