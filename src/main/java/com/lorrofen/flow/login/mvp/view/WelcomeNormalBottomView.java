/*
 * A linear layout for a welcome screen's bottom area that holds a register text view and a login
 * text view. It exposes both through getters and returns itself as its ViewProvider view.
 * ButterKnife fills the two fields only in onFinishInflate, so the getters return null on an
 * instance that was never inflated from XML.
 */
package com.lorrofen.flow.login.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;

public class WelcomeNormalBottomView extends LinearLayout implements ViewProvider {

    /**
     * Package-private rather than private because the binder assigns these fields directly.
     */
    @Bind(R.id.text_register)
    TextView textRegister;
    @Bind(R.id.text_login)
    TextView textLogin;

    public TextView getTextRegister() {
        return textRegister;
    }

    public TextView getTextLogin() {
        return textLogin;
    }

    public WelcomeNormalBottomView(Context context) {
        super(context);
    }

    public WelcomeNormalBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WelcomeNormalBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after inflation so that the child views from XML exist. Binding this to itself
        // looks the ids up inside this layout.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
