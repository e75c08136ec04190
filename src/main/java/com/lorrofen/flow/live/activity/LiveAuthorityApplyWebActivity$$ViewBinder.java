/*
 * Binds LiveAuthorityApplyWebActivity's two @Bind fields to their views. bind looks up each id in
 * source through the finder and casts the view to the field's type. unbind sets both fields back
 * to null, so the activity stops holding the views.
 */
package com.lorrofen.flow.live.activity;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.webview.FlowWebView;

public class LiveAuthorityApplyWebActivity$$ViewBinder<T extends LiveAuthorityApplyWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView reports the field description when the id is absent from the inflated
    // layout.
    target.webViewLiveAuthorityApply = (FlowWebView) finder.castView(finder.findRequiredView(source, R.id.web_view_live_authority_apply, "field 'webViewLiveAuthorityApply'"), R.id.web_view_live_authority_apply, "field 'webViewLiveAuthorityApply'");
    target.customTitleBarItem = (CustomTitleBarItem) finder.castView(finder.findRequiredView(source, R.id.customTitleBarItem, "field 'customTitleBarItem'"), R.id.customTitleBarItem, "field 'customTitleBarItem'");
  }

  @Override
  public void unbind(T target) {
    target.webViewLiveAuthorityApply = null;
    target.customTitleBarItem = null;
  }
}
