/*
 * Binds five views of WelcomeFragment's layout into its fields when the layout is bound, and
 * clears those fields again on unbind. Each view is looked up by id and then cast to the field's
 * type.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class WelcomeFragment$$ViewBinder<T extends WelcomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for all five views. Each lookup is cast and stored before the
    // next lookup overwrites it.
    View view;
    // findRequiredView throws when the id is missing from source. The quoted field name is only
    // used in that error message.
    view = finder.findRequiredView(source, R.id.text_user_helper, "field 'textUserHelper'");
    target.textUserHelper = finder.castView(view, R.id.text_user_helper, "field 'textUserHelper'");
    view = finder.findRequiredView(source, R.id.text_terms_of_use, "field 'textTermsOfUse'");
    target.textTermsOfUse = finder.castView(view, R.id.text_terms_of_use, "field 'textTermsOfUse'");
    view = finder.findRequiredView(source, R.id.text_terms_of_private, "field 'textTermsOfPrivate'");
    target.textTermsOfPrivate = finder.castView(view, R.id.text_terms_of_private, "field 'textTermsOfPrivate'");
    view = finder.findRequiredView(source, R.id.image_flow_logo, "field 'imageFlowLogo'");
    target.imageFlowLogo = finder.castView(view, R.id.image_flow_logo, "field 'imageFlowLogo'");
    // The field name is spelled layoutWecharPhoeBottom here and must match the field in
    // WelcomeFragment exactly.
    view = finder.findRequiredView(source, R.id.layout_wechat_phone_bottom, "field 'layoutWecharPhoeBottom'");
    target.layoutWecharPhoeBottom = finder.castView(view, R.id.layout_wechat_phone_bottom, "field 'layoutWecharPhoeBottom'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to views of a layout that is no longer in
    // use.
    target.textUserHelper = null;
    target.textTermsOfUse = null;
    target.textTermsOfPrivate = null;
    target.imageFlowLogo = null;
    target.layoutWecharPhoeBottom = null;
  }
}
