/*
 * Bar for setting a filter's strength with a seek bar plus cancel and complete buttons, exposed
 * through getters and through ViewProvider. ButterKnife fills the fields in onFinishInflate. An
 * instance built with new instead of inflated from XML never gets that callback, so its fields
 * stay null.
 */
package com.lorrofen.flow.tool.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.commonui.widget.indicatorseekbar.IndicatorSeekBar;

public class EditFeedFilterAlphaView extends LinearLayout implements ViewProvider {

    /**
     * Package-private so the binder in this package can assign it directly.
     */
    @Bind(R.id.indicatorSeekBar)
    IndicatorSeekBar indicatorSeekBar;
    @Bind(R.id.text_cancel_button)
    TextView textCancelButton;
    @Bind(R.id.text_complete_button)
    TextView textCompleteButton;

    public IndicatorSeekBar getIndicatorSeekBar() {
        return indicatorSeekBar;
    }

    public TextView getTextCancelButton() {
        return textCancelButton;
    }

    public TextView getTextCompleteButton() {
        return textCompleteButton;
    }

    public EditFeedFilterAlphaView(Context context) {
        super(context);
    }

    public EditFeedFilterAlphaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditFeedFilterAlphaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs only after the XML children exist, which is when the required ids can be found. Binding
     * any earlier would fail those lookups.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    /**
     * The view serves as its own provided view.
     */
    @Override
    public View getView() {
        return this;
    }
}
