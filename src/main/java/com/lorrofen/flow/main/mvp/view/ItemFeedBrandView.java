/*
 * Brand-column item view for the feed channel: a FrameLayout that exposes its tag list,
 * normal-feed switch and music-feed switch through getters. ButterKnife fills these fields in
 * onFinishInflate, so the getters return null until inflation has finished. getView returns the
 * layout itself, which lets it act as a BaseViewHolder2.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.BaseViewHolder2;

/**
 * feed频道 品牌-栏目
 */
public class ItemFeedBrandView extends FrameLayout implements BaseViewHolder2 {

    public RecyclerView getBrandTags() {
        return brandTags;
    }

    @Bind(R.id.recyclerView_brand_tag)
    RecyclerView brandTags;

    public FrameLayout getSwitchBrandTagNormal() {
        return switchBrandTagNormal;
    }

    @Bind(R.id.switch_brand_normal_feed)
    FrameLayout switchBrandTagNormal;

    public LinearLayout getSwitchBrandTagMusic() {
        return switchBrandTagMusic;
    }

    @Bind(R.id.switch_brand_music_feed)
    LinearLayout switchBrandTagMusic;

    public ItemFeedBrandView(Context context) {
        this(context, null);
    }

    /**
     * The shorter constructors feed into the three-argument one, passing null attrs and a
     * defStyleAttr of 0.
     */
    public ItemFeedBrandView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFeedBrandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The view is both target and source, so its own inflated children are searched. If any of
        // the three ids is missing, this call fails.
        ButterKnife.bind(this,this);
    }

    @Override
    public View getView() {
        return this;
    }
}
