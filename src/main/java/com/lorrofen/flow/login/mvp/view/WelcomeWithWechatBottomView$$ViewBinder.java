/*
 * Fills the register, login and WeChat login text view fields of a WelcomeWithWechatBottomView by
 * id from the given source. It sets all three to null again in unbind.
 */
package com.lorrofen.flow.login.mvp.view;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class WelcomeWithWechatBottomView$$ViewBinder<T extends WelcomeWithWechatBottomView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.textRegister = finder.castView(finder.findRequiredView(source, R.id.text_register, "field 'textRegister'"), R.id.text_register, "field 'textRegister'");
        target.textLogin = finder.castView(finder.findRequiredView(source, R.id.text_login, "field 'textLogin'"), R.id.text_login, "field 'textLogin'");
        // As with the other two fields, binding fails if text_wechat_login is absent from the
        // source. This layout therefore needs all three ids.
        target.textWechatLogin = finder.castView(finder.findRequiredView(source, R.id.text_wechat_login, "field 'textWechatLogin'"), R.id.text_wechat_login, "field 'textWechatLogin'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the references to the views once binding ends.
        target.textRegister = null;
        target.textLogin = null;
        target.textWechatLogin = null;
    }
}
