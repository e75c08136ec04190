/*
 * Panel for choosing a picture filter. It holds a filter list, an angle-edit image, a close image
 * and an apply-to-all row with its check image and label. ButterKnife fills the fields in
 * onFinishInflate, and callers read them through getters. Nothing here sets listeners, adapters or
 * state, so callers attach their own.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class EditFeedPictureFilterView extends RelativeLayout implements ViewProvider {

    @Bind(R.id.image_edit_picture_angle)
    ImageView imageEditPictureAngle;
    @Bind(R.id.image_close)
    ImageView imageClose;
    @Bind(R.id.image_choose)
    ImageView imageChooseToApplyAll;
    @Bind(R.id.text_apply_to_all)
    TextView textViewApplyToAll;
    /**
     * Typed as a plain View, separate from the image and text inside the same row.
     */
    @Bind(R.id.layout_apply_to_all)
    View layoutViewApplyToAll;
    /**
     * This class sets neither a layout manager nor an adapter on the list; whatever the layout or
     * the caller supplies is used.
     */
    @Bind(R.id.recyclerView_picture_filter)
    RecyclerView recyclerViewPictureFilter;

    public RecyclerView getRecyclerViewPictureFilter() {
        return recyclerViewPictureFilter;
    }

    public ImageView getImageEditPictureAngle() {
        return imageEditPictureAngle;
    }

    public ImageView getImageClose() {
        return imageClose;
    }

    public ImageView getImageChooseToApplyAll() {
        return imageChooseToApplyAll;
    }

    public TextView getTextViewApplyToAll() {
        return textViewApplyToAll;
    }

    public View getLayoutViewApplyToAll() {
        return layoutViewApplyToAll;
    }

    public EditFeedPictureFilterView(Context context) {
        super(context);
    }

    public EditFeedPictureFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditFeedPictureFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binds once the inflated children exist. A view created with new skips this callback, and its
     * getters return null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    /**
     * Returns this view itself.
     */
    @Override
    public View getView() {
        return this;
    }
}
