package com.lorrofen.flow.setting.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

/**
 * Binds the feedback web view and the title bar; both views are required.
 */
public class UserFeedBackActivity$$ViewBinder<T extends UserFeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feed_back_webView, "field 'feedBackWebView'");
    target.feedBackWebView = finder.castView(view, R.id.feed_back_webView, "field 'feedBackWebView'");
    view = finder.findRequiredView(source, R.id.customTitleBarItem, "field 'customTitleBarItem'");
    target.customTitleBarItem = finder.castView(view, R.id.customTitleBarItem, "field 'customTitleBarItem'");
  }

  @Override
  public void unbind(T target) {
    target.feedBackWebView = null;
    target.customTitleBarItem = null;
  }
}
