/*
 * A LinearLayout that exposes a tip text and a button text through getters, so callers can set
 * text and click handlers on them. ButterKnife fills both fields once inflation finishes, and
 * getView hands the layout itself to code that works with ViewProvider.
 */
package com.lorrofen.flow.live.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.mvp.ViewProvider;

public class ItemAuthorityApplyView extends LinearLayout implements ViewProvider{
    /**
     * Package-private rather than private because the binder in this package assigns it directly.
     */
    @Bind(R.id.text_profile_check_tip)
    TextView textProfileCheckTip;
    @Bind(R.id.text_authority_button)
    TextView textAuthorityButton;

    public TextView getTextProfileCheckTip() {
        return textProfileCheckTip;
    }

    public TextView getTextAuthorityButton() {
        return textAuthorityButton;
    }

    public ItemAuthorityApplyView(Context context) {
        super(context);
    }

    public ItemAuthorityApplyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAuthorityApplyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must follow super.onFinishInflate so the XML children exist; an instance built
        // with a constructor and never inflated skips this, and its getters return null.
        ButterKnife.bind(this,this);
    }

    @Override
    public View getView() {
        return this;
    }
}
