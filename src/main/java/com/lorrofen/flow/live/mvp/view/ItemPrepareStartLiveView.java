/*
 * A LinearLayout that offers a start button text and two image views through getters, so callers
 * can attach listeners to them. ButterKnife fills the fields after inflation, so the getters
 * return null on instances that were never inflated from XML. getView returns the layout itself.
 */
package com.lorrofen.flow.live.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.mvp.ViewProvider;

public class ItemPrepareStartLiveView extends LinearLayout implements ViewProvider {
    @Bind(R.id.text_start_live_button)
    TextView textStartLiveButton;
    @Bind(R.id.image_change_camera)
    ImageView imageChangeCamera;
    @Bind(R.id.image_beauty_face_setting)
    ImageView imageBeautyFaceSetting;

    public TextView getTextStartLiveButton() {
        return textStartLiveButton;
    }

    public ImageView getImageChangeCamera() {
        return imageChangeCamera;
    }

    public ImageView getImageBeautyFaceSetting() {
        return imageBeautyFaceSetting;
    }

    public ItemPrepareStartLiveView(Context context) {
        super(context);
    }

    public ItemPrepareStartLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemPrepareStartLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Without this call the @Bind fields stay null. It has to come after
        // super.onFinishInflate, once the XML children are attached.
        ButterKnife.bind(this,this);
    }

    @Override
    public View getView() {
        return this;
    }
}
