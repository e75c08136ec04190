/*
 * A constraint-layout row for a related goods item, built from item_relation_goods_info_view. It
 * finds its child views by id itself when inflation finishes and exposes most of them through
 * getters, so callers can load the picture, set the content text and react to the clear icon.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ItemGoodsDataView extends ConstraintLayout implements ViewProvider{

    /**
     * Filled only in onFinishInflate; until then, or when the view is made with new, every field
     * and getter yields null.
     */
    RelativeLayout constraintLayoutGoodsItem;
    FlowImageView imageGoods;
    TextView textGoodsLabel;
    TextView textGoodsContent;
    ImageView imageGoodsClear;

    public ItemGoodsDataView(Context context) {
        this(context, null);
    }

    public ItemGoodsDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemGoodsDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast requires the root element of item_relation_goods_info_view to be this class.
     */
    public static ItemGoodsDataView inflate(ViewGroup parent) {
        return (ItemGoodsDataView) ViewUtils.inflateFromParent(parent, R.layout.item_relation_goods_info_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // findViewById returns null for an absent id instead of throwing, so a layout lacking one
        // of these ids leaves that field null; an id on a view of another type throws
        // ClassCastException, so the element with id constraintLayout_goods_item must be a
        // RelativeLayout.
        constraintLayoutGoodsItem = (RelativeLayout) findViewById(R.id.constraintLayout_goods_item);
        imageGoods = (FlowImageView) findViewById(R.id.image_goods);
        textGoodsLabel = (TextView) findViewById(R.id.text_goods_label);
        textGoodsContent = (TextView) findViewById(R.id.text_goods_content);
        imageGoodsClear = (ImageView) findViewById(R.id.image_goods_clear);
    }

    @Override
    public View getView() {
        return this;
    }

    public RelativeLayout getConstraintLayoutGoodsItem() {
        return constraintLayoutGoodsItem;
    }

    public FlowImageView getImageGoods() {
        return imageGoods;
    }

    public TextView getTextGoodsContent() {
        return textGoodsContent;
    }

    public ImageView getImageGoodsClear() {
        return imageGoodsClear;
    }
}
