/*
 * A FrameLayout tag item that exposes a FlowBrandTextView name and an ImageView highlight through
 * getters. It is created by inflating item_mark_brand_tag through inflate, which returns the root
 * cast to this class. onFinishInflate then binds both fields, and before that both getters return
 * null.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.widget.FlowBrandTextView;

/**
 * Because it is a FrameLayout, the name text and the highlight image can overlap, stacked in the
 * order the layout declares them.
 */
public class ItemMarkBrandTagView extends FrameLayout implements ViewProvider{

    @Bind(R.id.text_brand_name)
    FlowBrandTextView textBrandName;
    @Bind(R.id.image_brand_lighting)
    ImageView imageBrandLight;

    public FlowBrandTextView getTextBrandName() {
        return textBrandName;
    }

    public ImageView getImageBrandLight() {
        return imageBrandLight;
    }

    public ItemMarkBrandTagView(Context context) {
        super(context);
    }

    public ItemMarkBrandTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemMarkBrandTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemMarkBrandTagView inflate(ViewGroup viewGroup) {
        // The cast throws ClassCastException if the root of item_mark_brand_tag is not this class.
        return (ItemMarkBrandTagView) ViewUtils.inflateFromParent(viewGroup, R.layout.item_mark_brand_tag);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must follow super.onFinishInflate, and it runs once the children from the layout already
        // exist, so the required lookups succeed.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
