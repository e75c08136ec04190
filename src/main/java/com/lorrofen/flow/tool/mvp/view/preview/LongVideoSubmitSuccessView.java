/*
 * Success screen for a long-video submit: a LinearLayout that exposes a close image and a profile
 * button text through getters and returns itself as its ViewProvider view. Its fields are bound in
 * onFinishInflate.
 */
package com.lorrofen.flow.tool.mvp.view.preview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class LongVideoSubmitSuccessView extends LinearLayout implements ViewProvider {
    @Bind(R.id.image_close_page)
    ImageView imageClosePage;
    @Bind(R.id.text_goto_profile_button)
    TextView textGotoProfileButton;

    public ImageView getImageClosePage() {
        return imageClosePage;
    }

    public TextView getTextGotoProfileButton() {
        return textGotoProfileButton;
    }

    public LongVideoSubmitSuccessView(Context context) {
        // The one- and two-argument constructors chain down to the three-argument one, passing
        // null attributes and a default style attribute of 0.
        this(context, null);
    }

    public LongVideoSubmitSuccessView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongVideoSubmitSuccessView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Unlike the two preview views there is no newInstance here, so the fields are filled only
        // when this class is inflated from XML.
        ButterKnife.bind(this, this);
    }
}
