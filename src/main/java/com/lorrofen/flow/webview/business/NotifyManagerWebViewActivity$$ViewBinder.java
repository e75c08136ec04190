/*
 * Butter Knife binder for the notification activity. bind finds the title bar, notification switch
 * and web view by id in source, casts each view to its field's type and assigns it to target.
 * unbind sets the same three fields to null. The quoted field names are used in error messages
 * when a view cannot be found.
 */
package com.lorrofen.flow.webview.business;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

// Generated code from Butter Knife. Do not modify!
public class NotifyManagerWebViewActivity$$ViewBinder<T extends com.lorrofen.flow.webview.business.NotifyManagerWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customTitleBarItem, "field 'customTitleBarItem'");
    target.customTitleBarItem = finder.castView(view, R.id.customTitleBarItem, "field 'customTitleBarItem'");
    view = finder.findRequiredView(source, R.id.item_notify_switch, "field 'itemNotifySwitch'");
    target.itemNotifySwitch = finder.castView(view, R.id.item_notify_switch, "field 'itemNotifySwitch'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.customTitleBarItem = null;
    target.itemNotifySwitch = null;
    target.webView = null;
  }
}
