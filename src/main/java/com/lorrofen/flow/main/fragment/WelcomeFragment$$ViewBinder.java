package com.lorrofen.flow.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

/**
 * Binds the register, login, terms and WeChat views of the welcome page; each view is required.
 */
public class WelcomeFragment$$ViewBinder<T extends WelcomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_register, "field 'textRegister'");
    target.textRegister = finder.castView(view, R.id.text_register, "field 'textRegister'");
    view = finder.findRequiredView(source, R.id.text_login, "field 'textLogin'");
    target.textLogin = finder.castView(view, R.id.text_login, "field 'textLogin'");
    view = finder.findRequiredView(source, R.id.text_terms_of_use, "field 'textTermsOfUse'");
    target.textTermsOfUse = finder.castView(view, R.id.text_terms_of_use, "field 'textTermsOfUse'");
    view = finder.findRequiredView(source, R.id.text_terms_of_private, "field 'textTermsOfPrivate'");
    target.textTermsOfPrivate = finder.castView(view, R.id.text_terms_of_private, "field 'textTermsOfPrivate'");
    view = finder.findRequiredView(source, R.id.layout_wechat_login, "field 'layoutWechatLogin'");
    target.layoutWechatLogin = finder.castView(view, R.id.layout_wechat_login, "field 'layoutWechatLogin'");
    view = finder.findRequiredView(source, R.id.layout_wechat, "field 'layoutWechat'");
    target.layoutWechat = finder.castView(view, R.id.layout_wechat, "field 'layoutWechat'");
    view = finder.findRequiredView(source, R.id.not_wechat_space, "field 'notWechatSpace'");
    target.notWechatSpace = finder.castView(view, R.id.not_wechat_space, "field 'notWechatSpace'");
  }

  @Override
  public void unbind(T target) {
    target.textRegister = null;
    target.textLogin = null;
    target.textTermsOfUse = null;
    target.textTermsOfPrivate = null;
    target.layoutWechatLogin = null;
    target.layoutWechat = null;
    target.notWechatSpace = null;
  }
}
