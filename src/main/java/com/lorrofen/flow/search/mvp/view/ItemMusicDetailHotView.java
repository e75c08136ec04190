/*
 * A linear layout item of the music detail list, created from its layout by inflate. Once Android
 * finishes inflating its children, ButterKnife fills layoutHotContainer through the matching
 * binder, and callers reach that child through its getter.
 */
package com.lorrofen.flow.search.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ItemMusicDetailHotView extends LinearLayout implements ViewProvider {

    @Bind(R.id.layout_hot_container)
    ItemMusicDetailHotView layoutHotContainer;

    /**
     * Returns null until onFinishInflate has bound the field, and again after the binder's unbind.
     */
    public ItemMusicDetailHotView getLayoutHotContainer() {
        return layoutHotContainer;
    }

    public ItemMusicDetailHotView(Context context) {
        super(context);
    }

    public ItemMusicDetailHotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemMusicDetailHotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemMusicDetailHotView inflate(ViewGroup parent) {
        return (ItemMusicDetailHotView) ViewUtils.newInstance(parent, R.layout.item_music_detail_hot_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here, after super, guarantees the children already exist; a view built with a
        // constructor alone never reaches this call and keeps a null field.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
