/*
 * A LinearLayout row that the static inflate factory builds from the item_city_near_online layout.
 * It holds a title, a see-more label and a RecyclerView alongside an OverScrollRelativeLayout.
 * ButterKnife binds the four fields in onFinishInflate, and the getters return them to whatever
 * code fills the row. getView returns the view itself for ViewProvider.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.overscroll.OverScrollRelativeLayout;

public class ItemNearOnlineView extends LinearLayout implements ViewProvider {

    @Bind(R.id.text_see_more)
    TextView textSeeMore;
    @Bind(R.id.near_online_recycler)
    RecyclerView nearOnlineRecycler;
    @Bind(R.id.over_scroll_layout)
    OverScrollRelativeLayout overScrollLayout;

    @Bind(R.id.title)
    TextView tvTitle;


    public TextView getTextSeeMore() {
        return textSeeMore;
    }

    public RecyclerView getNearOnlineRecycler() {
        return nearOnlineRecycler;
    }

    public OverScrollRelativeLayout getOverScrollLayout() {
        return overScrollLayout;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * Chains to the two-argument constructor with null attributes.
     */
    public ItemNearOnlineView(Context context) {
        this(context, null);
    }

    /**
     * Calls LinearLayout directly with default style 0 instead of chaining to the three-argument
     * constructor. Code placed only in the three-argument constructor would therefore not run on
     * XML inflation, which uses this two-argument form.
     */
    public ItemNearOnlineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public ItemNearOnlineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The fields stay null until this runs, because binding needs the inflated children. bind
     * throws if any of the four ids is missing.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    /**
     * The cast assumes the root of item_city_near_online is an ItemNearOnlineView; otherwise a
     * ClassCastException is thrown.
     */
    public static ItemNearOnlineView inflate(ViewGroup parent) {
        return (ItemNearOnlineView) ViewUtils.newInstance(parent, R.layout.item_city_near_online);
    }

    @Override
    public View getView() {
        return this;
    }


}
