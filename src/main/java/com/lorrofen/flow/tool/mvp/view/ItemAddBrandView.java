/*
 * Linear layout for one brand item, made through the static inflate method from
 * R.layout.item_add_brand. ButterKnife wires it in onFinishInflate. The five bound fields hold the
 * name and description texts, the cover image, the delete icon and a container layout, each
 * reached through a getter. They are null until inflation finishes.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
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

public class ItemAddBrandView extends LinearLayout implements ViewProvider {

    @Bind(R.id.text_add_brand_name)
    TextView textBrandName;

    @Bind(R.id.text_add_brand_desc)
    TextView textBrandDesc;

    @Bind(R.id.image_add_brand_cover)
    FlowImageView brandCover;

    @Bind(R.id.image_item_delete)
    ImageView imageItemDelete;

    @Bind(R.id.layout_item_brand)
    LinearLayout layoutItemBrand;

    public TextView getTextBrandName() {
        return textBrandName;
    }

    public TextView getTextBrandDesc() {
        return textBrandDesc;
    }

    public FlowImageView getBrandCover() {
        return brandCover;
    }

    public ImageView getImageItemDelete() {
        return imageItemDelete;
    }

    public LinearLayout getLayoutItemBrand() {
        return layoutItemBrand;
    }

    /**
     * The one- and two-argument constructors chain to the three-argument one with null attributes
     * and style 0.
     */
    public ItemAddBrandView(Context context) {
        this(context, null);
    }

    public ItemAddBrandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemAddBrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates item_add_brand against parent and casts the result. The layout's root element must
     * be an ItemAddBrandView, or the cast throws ClassCastException.
     */
    public static ItemAddBrandView inflate(ViewGroup parent) {
        return (ItemAddBrandView) ViewUtils.inflateFromParent(parent, R.layout.item_add_brand);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The fields are set only here, so code that builds this view with a constructor instead
        // of inflate gets null from every getter.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
