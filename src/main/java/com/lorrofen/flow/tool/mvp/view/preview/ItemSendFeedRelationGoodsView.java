/*
 * A RelativeLayout wrapper around three children, a ConstraintLayout container, a count TextView
 * and a PullRecyclerView, which ButterKnife fills in onFinishInflate and callers read through
 * getters. It is created through inflate from item_send_feed_relation_goods_view under a parent,
 * bound once its children exist, and exposed as itself through ViewProvider.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

public class ItemSendFeedRelationGoodsView extends RelativeLayout implements ViewProvider {

    /**
     * The m-prefixed fields are package-private so the binder can write them, and all three stay
     * null until binding.
     */
    @Bind(R.id.layout_relation_goods)
    ConstraintLayout mLayoutRelationGoods;
    @Bind(R.id.text_goods_count)
    TextView mTextGoodsCount;
    @Bind(R.id.recyclerView_relation_goods)
    PullRecyclerView mRecyclerViewRelationGoods;

    /**
     * The constructors chain down to the three-argument RelativeLayout constructor with null attrs
     * and style 0 as defaults, and none of them binds fields.
     */
    public ItemSendFeedRelationGoodsView(Context context) {
        this(context, null);
    }

    public ItemSendFeedRelationGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSendFeedRelationGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast only succeeds when the root of item_send_feed_relation_goods_view is this class;
     * any other root throws ClassCastException.
     */
    public static ItemSendFeedRelationGoodsView inflate(ViewGroup parent) {
        return (ItemSendFeedRelationGoodsView) ViewUtils.inflateFromParent(parent, R.layout.item_send_feed_relation_goods_view);
    }

    /**
     * Children from XML exist only after inflation finishes, so binding here lets every required
     * id be found, whereas binding in a constructor would throw.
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

    /**
     * The getters return the bound views directly with no null check, so callers reading them
     * before binding or after unbind get null.
     */
    public ConstraintLayout getLayoutRelationGoods() {
        return mLayoutRelationGoods;
    }

    public TextView getTextGoodsCount() {
        return mTextGoodsCount;
    }

    public PullRecyclerView getRecyclerViewRelationGoods() {
        return mRecyclerViewRelationGoods;
    }
}
