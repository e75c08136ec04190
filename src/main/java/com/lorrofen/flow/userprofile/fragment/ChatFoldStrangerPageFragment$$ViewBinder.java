/*
 * Binds the stranger chat fragment's title bar and its conversation list for ButterKnife. bind
 * looks up each view by id, fails if either is missing, and casts it into the target's field.
 * unbind clears both fields again.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ChatFoldStrangerPageFragment$$ViewBinder<T extends ChatFoldStrangerPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customTitleBarItem, "field 'customTitleBarItem'");
    target.customTitleBarItem = finder.castView(view, R.id.customTitleBarItem, "field 'customTitleBarItem'");
    // The field recyclerViewChatFold is bound to the view with id recyclerView_chat_history.
    view = finder.findRequiredView(source, R.id.recyclerView_chat_history, "field 'recyclerViewChatFold'");
    target.recyclerViewChatFold = finder.castView(view, R.id.recyclerView_chat_history, "field 'recyclerViewChatFold'");
  }

  @Override public void unbind(T target) {
    target.customTitleBarItem = null;
    target.recyclerViewChatFold = null;
  }
}
