/*
 * A LinearLayout item that holds a FlowImageView cover, a name TextView and a delete ImageView and
 * exposes them through getters. It is inflated from item_mark_brand_image_text, and binding
 * happens in onFinishInflate, so each getter returns null on an instance that did not come from
 * XML.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ItemMarkBrandBottomView extends LinearLayout implements ViewProvider{

    @Bind(R.id.image_brand_cover)
    FlowImageView brandCover;
    @Bind(R.id.text_brand_name)
    TextView textBrandName;
    @Bind(R.id.image_delete_brand)
    ImageView imageDelete;

    public FlowImageView getBrandCover() {
        return brandCover;
    }

    public TextView getTextBrandName() {
        return textBrandName;
    }

    public ImageView getImageDelete() {
        return imageDelete;
    }

    /**
     * Each constructor passes straight to the matching LinearLayout constructor and sets up
     * nothing itself; all wiring waits for inflation.
     */
    public ItemMarkBrandBottomView(Context context) {
        super(context);
    }

    public ItemMarkBrandBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemMarkBrandBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemMarkBrandBottomView inflate(ViewGroup viewGroup) {
        // Returns whatever ViewUtils.inflateFromParent builds, so the root of that layout must be
        // this class, or the cast throws ClassCastException.
        return (ItemMarkBrandBottomView) ViewUtils.inflateFromParent(viewGroup, R.layout.item_mark_brand_image_text);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This view acts as both target and source: the fields live here, and the views are
        // searched for among its own children.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
