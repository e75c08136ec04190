/*
 * A LinearLayout that holds the widgets of a picture rotation editor: a uCrop view, a rotation
 * wheel, rotate and reset images, a value label, cancel and complete buttons and two containers.
 * The fields are filled by ButterKnife from the inflated children in onFinishInflate, and public
 * getters hand them out to whatever drives the screen. Through ViewProvider the layout returns
 * itself as its view. Before inflation finishes, every field, and so every getter, is null.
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
import com.lorrofen.flow.commonui.framework.mvp.ViewProvider;
import com.yalantis.ucrop.view.UCropView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public class EditFeedPictureAngleView extends LinearLayout implements ViewProvider {

    /**
     * Package-private rather than private because the generated ViewBinder in this package assigns
     * these fields directly.
     */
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
    @Bind(R.id.text_cancel_button)
    TextView textCancelButton;
    @Bind(R.id.text_complete_button)
    TextView textCompleteButton;
    @Bind(R.id.layout_preview_picture)
    RelativeLayout layoutPreviewPicture;
    /**
     * Bound to the ucrop_view_container id, whose name differs from the field's.
     */
    @Bind(R.id.ucrop_view_container)
    RelativeLayout layoutUcropViewContainer;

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

    public TextView getTextCancelButton() {
        return textCancelButton;
    }

    public TextView getTextCompleteButton() {
        return textCompleteButton;
    }

    public RelativeLayout getLayoutPreviewPicture() {
        return layoutPreviewPicture;
    }

    public RelativeLayout getLayoutUcropViewContainer() {
        return layoutUcropViewContainer;
    }

    public EditFeedPictureAngleView(Context context) {
        super(context);
    }

    public EditFeedPictureAngleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditFeedPictureAngleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binding must wait until the children exist, which is why it runs here after
     * super.onFinishInflate and not in a constructor. A layout built without inflation never
     * reaches this, and its fields stay null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The view is both the target and the source, so ids are searched among this layout's own
        // children.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }

}
