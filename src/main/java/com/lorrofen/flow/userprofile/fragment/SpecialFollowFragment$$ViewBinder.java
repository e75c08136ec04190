/*
 * Fills the special-follow fragment's list view and move-out text fields with views found by id in
 * the given source, and nulls both on unbind.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

public class SpecialFollowFragment$$ViewBinder<T extends com.lorrofen.flow.userprofile.fragment.SpecialFollowFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required; the quoted field name lets a missing or mistyped view be reported
    // against that field.
    view = finder.findRequiredView(source, R.id.recyclerView_follow, "field 'recyclerViewFollow'");
    target.recyclerViewFollow = finder.castView(view, R.id.recyclerView_follow, "field 'recyclerViewFollow'");
    view = finder.findRequiredView(source, R.id.text_move_out, "field 'mTextMoveOut'");
    target.mTextMoveOut = finder.castView(view, R.id.text_move_out, "field 'mTextMoveOut'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerViewFollow = null;
    target.mTextMoveOut = null;
  }
}
