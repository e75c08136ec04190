/*
 * Normal-style item view for the recommendation page: a LinearLayout that shows three placeholder
 * images. The static inflate builds it from item_recommend_normal_style_view through
 * ViewUtils.newInstance. When inflation finishes, onFinishInflate binds the first, second and
 * third image fields, and the getters then return them. Before that point the getters return null.
 * getView hands back the layout itself so it can serve as a BaseViewHolder2.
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
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.BaseViewHolder2;
import com.lorrofen.flow.widget.FeedWithPlaceholderImage;

public class ItemRecommendNormalView extends LinearLayout implements BaseViewHolder2{
    //推荐页-普通样式三个图片
    @Bind(R.id.image_first_item)
    FeedWithPlaceholderImage imageFirstItem;
    @Bind(R.id.image_second_item)
    FeedWithPlaceholderImage imageSecondItem;
    @Bind(R.id.image_third_item)
    FeedWithPlaceholderImage imageThirdItem;

    public FeedWithPlaceholderImage getImageFirstItem() {
        return imageFirstItem;
    }

    public FeedWithPlaceholderImage getImageSecondItem() {
        return imageSecondItem;
    }

    public FeedWithPlaceholderImage getImageThirdItem() {
        return imageThirdItem;
    }

    /**
     * Each constructor passes its arguments straight to LinearLayout; the children are bound
     * later, in onFinishInflate.
     */
    public ItemRecommendNormalView(Context context) {
        super(context);
    }

    public ItemRecommendNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemRecommendNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds with the view as both target and source, so the ids are found among its own
        // children.
        ButterKnife.bind(this, this);
    }

    /**
     * Casts whatever ViewUtils.newInstance returns for this layout, so that result must be an
     * ItemRecommendNormalView or the cast fails.
     */
    public static ItemRecommendNormalView inflate(ViewGroup parent) {
        return (ItemRecommendNormalView) ViewUtils.newInstance(parent, R.layout.item_recommend_normal_style_view);
    }

    @Override
    public View getView() {
        return this;
    }
}
