/*
 * Binds the blacklist fragment's two views for ButterKnife. bind looks up the user list and the
 * empty-tip text by id, fails if either is missing, and casts each into the target's field. unbind
 * clears both fields so the fragment stops holding the views.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class BlackListUsersFragment$$ViewBinder<T extends BlackListUsersFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_black_list, "field 'recyclerViewBlackList'");
    target.recyclerViewBlackList = finder.castView(view, R.id.recyclerView_black_list, "field 'recyclerViewBlackList'");
    view = finder.findRequiredView(source, R.id.text_black_list_empty_tip, "field 'textBlackListEmptyTip'");
    target.textBlackListEmptyTip = finder.castView(view, R.id.text_black_list_empty_tip, "field 'textBlackListEmptyTip'");
  }

  /**
   * Nulls the same two fields that bind set, in the same order, so no view reference is left on
   * the target.
   */
  @Override public void unbind(T target) {
    target.recyclerViewBlackList = null;
    target.textBlackListEmptyTip = null;
  }
}
