/*
 * A RelativeLayout that exposes a tip text, a leave button text and an image view through getters
 * once its layout is inflated. ButterKnife fills the three fields in onFinishInflate, and getView
 * returns the layout itself as its ViewProvider view.
 */
package com.lorrofen.flow.live.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.mvp.ViewProvider;

public class ItemLiveFinishView extends RelativeLayout implements ViewProvider {
    @Bind(R.id.text_finish_live_tip)
    TextView textFinishLiveTip;
    @Bind(R.id.text_leave_button)
    TextView textLeaveButton;
    @Bind(R.id.image_blur_view)
    ImageView imageBlurView;

    public TextView getTextFinishLiveTip() {
        return textFinishLiveTip;
    }

    public TextView getTextLeaveButton() {
        return textLeaveButton;
    }

    public ImageView getImageBlurView() {
        return imageBlurView;
    }

    public ItemLiveFinishView(Context context) {
        super(context);
    }

    public ItemLiveFinishView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemLiveFinishView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Passing this twice makes the layout both the target and the source searched for ids; the
        // three getters return null until this has run.
        ButterKnife.bind(this,this);
    }

    @Override
    public View getView() {
        return this;
    }
}
