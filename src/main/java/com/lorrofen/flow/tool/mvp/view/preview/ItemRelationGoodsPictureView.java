/*
 * A selectable picture tile for goods, inflated from item_dialog_goods_picture, pairing an image
 * with a checkbox. Both children are public fields bound when inflation ends, so callers read and
 * change them directly rather than through getters.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.image.view.FlowImageView;

public class ItemRelationGoodsPictureView extends ConstraintLayout implements ViewProvider {

    /**
     * Public and null until onFinishInflate has run.
     */
    @Bind(R.id.imageView_picture)
    public FlowImageView mFlowImageView;
    @Bind(R.id.checkbox_picture)
    public CheckBox mCheckBox;

    /**
     * Only the attribute-taking constructors exist, so instances come from layout inflation, which
     * also triggers the binding.
     */
    public ItemRelationGoodsPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemRelationGoodsPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemRelationGoodsPictureView inflate(ViewGroup parent) {
        return (ItemRelationGoodsPictureView) ViewUtils.inflateFromParent(parent, R.layout.item_dialog_goods_picture);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must follow super.onFinishInflate so the image and checkbox already exist in this view's
        // tree.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
