/*
 * Holds the widgets for rotating and cropping a picture. These are a uCrop view and its container,
 * a rotate-90 image, a rotation wheel with its value label and reset image, an aspect ratio list,
 * and cancel and complete buttons. The class only exposes them through getters and sets no
 * listeners or data. The ButterKnife binding in onFinishInflate fills the fields, so the getters
 * return null until the view has been inflated from XML.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.yalantis.ucrop.view.UCropView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public class EditFeedPictureAngleRatioView extends RelativeLayout implements ViewProvider {

    @Bind(R.id.image_rotate_90)
    ImageView imageRotate90;
    @Bind(R.id.ucrop_view)
    UCropView ucropView;
    @Bind(R.id.text_rotate_value)
    TextView textRotateValue;
    @Bind(R.id.image_reset_rotate)
    ImageView imageResetRotate;
    @Bind(R.id.rotate_scroll_wheel)
    HorizontalProgressWheelView rotateScrollWheel;
    /**
     * Declared as ImageView, so getTextCancelButton returns an ImageView. The filter alpha view's
     * button of the same name is a TextView.
     */
    @Bind(R.id.text_cancel_button)
    ImageView textCancelButton;
    @Bind(R.id.text_complete_button)
    ImageView textCompleteButton;
    @Bind(R.id.layout_preview_picture)
    RelativeLayout layoutPreviewPicture;
    /**
     * The container is a separate field from ucropView, so callers can reach the surrounding
     * layout and the crop view independently.
     */
    @Bind(R.id.ucrop_view_container)
    RelativeLayout layoutUcropViewContainer;
    @Bind(R.id.linear_aspect_ratio_list)
    LinearLayout linearLayoutAspectRatioList;

    public ImageView getImageRotate90() {
        return imageRotate90;
    }

    public UCropView getUcropView() {
        return ucropView;
    }

    public TextView getTextRotateValue() {
        return textRotateValue;
    }

    public ImageView getImageResetRotate() {
        return imageResetRotate;
    }

    public HorizontalProgressWheelView getRotateScrollWheel() {
        return rotateScrollWheel;
    }

    public ImageView getTextCancelButton() {
        return textCancelButton;
    }

    public ImageView getTextCompleteButton() {
        return textCompleteButton;
    }

    public RelativeLayout getLayoutPreviewPicture() {
        return layoutPreviewPicture;
    }

    public RelativeLayout getLayoutUcropViewContainer() {
        return layoutUcropViewContainer;
    }

    public LinearLayout getLinearLayoutAspectRatioList() {
        return linearLayoutAspectRatioList;
    }

    public EditFeedPictureAngleRatioView(Context context) {
        super(context);
    }

    public EditFeedPictureAngleRatioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditFeedPictureAngleRatioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binding happens here because the XML children exist only after inflation has finished.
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
