/*
 * A linear layout for a welcome screen's bottom area with register, login and WeChat login text
 * views. It exposes each view through a getter and returns itself as its ViewProvider view.
 * ButterKnife fills the three fields only in onFinishInflate, so the getters return null until the
 * layout has been inflated from XML.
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

public class WelcomeWithWechatBottomView extends LinearLayout implements ViewProvider {

    /**
     * Package-private so the binder can assign these fields directly.
     */
    @Bind(R.id.text_register)
    TextView textRegister;
    @Bind(R.id.text_login)
    TextView textLogin;
    @Bind(R.id.text_wechat_login)
    TextView textWechatLogin;

    public TextView getTextRegister() {
        return textRegister;
    }

    public TextView getTextLogin() {
        return textLogin;
    }

    public TextView getTextWechatLogin() {
        return textWechatLogin;
    }

    public WelcomeWithWechatBottomView(Context context) {
        super(context);
    }

    public WelcomeWithWechatBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WelcomeWithWechatBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding after inflation ensures the three child views exist; binding this to itself
        // searches ids within this layout only.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
