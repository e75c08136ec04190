package com.lorrofen.flow.webview.business;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

// Generated code from Butter Knife. Do not modify!
public class SimpleShareWebViewActivity$$ViewBinder<T extends com.lorrofen.flow.webview.business.SimpleShareWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.customTitleBarItem, "field 'customTitleBarItem'");
    target.customTitleBarItem = finder.castView(view, R.id.customTitleBarItem, "field 'customTitleBarItem'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.customTitleBarItem = null;
  }
}
