/*
 * A LinearLayout header holding a RecyclerView and a flag view. The static inflate factory creates
 * it from the item_live_header_view layout. Once inflation finishes, ButterKnife fills both fields
 * through ItemLiveHeaderView$$ViewBinder, and the getters hand them to callers. getView returns
 * the view itself for ViewProvider.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class ItemLiveHeaderView extends LinearLayout implements ViewProvider {


    @Bind(R.id.follow_live_recycler)
    RecyclerView followLiveRecycler;
    @Bind(R.id.text_live_flag)
    View textLiveFlag;

    /**
     * Returns null until onFinishInflate has bound the fields.
     */
    public RecyclerView getFollowLiveRecycler() {
        return followLiveRecycler;
    }

    public View getTextLiveFlag() {
        return textLiveFlag;
    }

    /**
     * The shorter constructors chain to the three-argument one, with null attributes and a default
     * style of 0 where omitted. Setup added there therefore runs on every construction path.
     */
    public ItemLiveHeaderView(Context context) {
        this(context, null);
    }

    public ItemLiveHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLiveHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast assumes the root element of item_live_header_view is this class. If it is not, a
     * ClassCastException is thrown here.
     */
    public static ItemLiveHeaderView inflate(ViewGroup parent) {
        return (ItemLiveHeaderView) ViewUtils.newInstance(parent, R.layout.item_live_header_view);
    }

    /**
     * Binding happens here rather than in a constructor because the child views exist only after
     * inflation has finished.
     */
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
