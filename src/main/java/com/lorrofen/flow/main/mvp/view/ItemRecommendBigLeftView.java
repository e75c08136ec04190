/*
 * A LinearLayout row that hands out three FlowImageView slots to callers. inflate builds it from
 * item_recommend_left_style_view under a parent. onFinishInflate then binds the three fields
 * through ButterKnife, so each getter returns null until inflation has finished. getView returns
 * the row itself for ItemViewProvider users.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.LayoutInflaterUtils;
import com.lorrofen.flow.commonui.framework.mvp.ItemViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ItemRecommendBigLeftView extends LinearLayout implements ItemViewProvider {

    public ItemRecommendBigLeftView(Context context) {
        super(context);
    }

    public ItemRecommendBigLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemRecommendBigLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Bind(R.id.image_first_item)
    FlowImageView imageFirstItem;
    @Bind(R.id.image_second_item)
    FlowImageView imageSecondItem;
    @Bind(R.id.image_third_item)
    FlowImageView imageThirdItem;

    public FlowImageView getImageFirstItem() {
        return imageFirstItem;
    }

    public FlowImageView getImageSecondItem() {
        return imageSecondItem;
    }

    public FlowImageView getImageThirdItem() {
        return imageThirdItem;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must wait until here because the child views exist only once inflation ends;
        // passing this as both target and source searches this row's own children for the ids.
        ButterKnife.bind(this, this);
    }

    public static ItemRecommendBigLeftView inflate(ViewGroup parent){
        // The cast holds only when LayoutInflaterUtils returns an ItemRecommendBigLeftView for
        // this layout; any other type throws ClassCastException here.
        return (ItemRecommendBigLeftView)LayoutInflaterUtils.inflate(parent, R.layout.item_recommend_left_style_view);
    }

    @Override
    public View getView() {
        return this;
    }

}
