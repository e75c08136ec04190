/*
 * A card item holding two image views, an image container, a tip image, a DragTagContainerView, a
 * ConstraintLayout and a guide text, each exposed through a getter. inflate creates the card from
 * its layout, onFinishInflate binds the fields through the generated binder, and getView hands
 * back the card itself as the ViewProvider view. Callers must use the getters only after
 * inflation, since that is when the fields are filled.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.widget.brand.DragTagContainerView;

public class ItemFeedMoreFilterCardView extends RelativeLayout implements ViewProvider {

    @Bind(R.id.image_origin_picture)
    ImageView imageOriginPicture;
    @Bind(R.id.image_edit_picture)
    ImageView imageEditPicture;
    @Bind(R.id.layout_image_container)
    RelativeLayout layoutImageContainer;
    @Bind(R.id.image_change_tip)
    ImageView imageChangeTip;
    @Bind(R.id.tag_container)
    DragTagContainerView dragTagContainerView;

    @Bind(R.id.constraint_brand_delete)
    ConstraintLayout constraintBrandDelete;
    @Bind(R.id.text_circle_dot_guide)
    TextView textCircleDotGuide;

    public ImageView getImageOriginPicture() {
        return imageOriginPicture;
    }

    public ImageView getImageEditPicture() {
        return imageEditPicture;
    }

    public RelativeLayout getLayoutImageContainer() {
        return layoutImageContainer;
    }

    public ImageView getImageChangeTip() {
        return imageChangeTip;
    }

    public DragTagContainerView getDragTagContainerView() {
        return dragTagContainerView;
    }

    public ConstraintLayout getConstraintBrandDelete() {
        return constraintBrandDelete;
    }

    public TextView getTextCircleDotGuide() {
        return textCircleDotGuide;
    }

    /**
     * Constructing the card directly leaves every bound field null, because onFinishInflate only
     * runs when the view is inflated from XML.
     */
    public ItemFeedMoreFilterCardView(Context context) {
        super(context);
    }

    public ItemFeedMoreFilterCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemFeedMoreFilterCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ItemFeedMoreFilterCardView inflate(ViewGroup parent) {
        // Requires the root of item_feed_more_filter_preview to be this class, or the cast throws
        // ClassCastException.
        return (ItemFeedMoreFilterCardView) ViewUtils.inflateFromParent(parent, R.layout.item_feed_more_filter_preview);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after super so all XML children are attached before ButterKnife looks them up by
        // id.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }

}
