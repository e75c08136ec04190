/*
 * Fills the fragment's list view and empty-text fields with views found by id in the given source,
 * and sets both fields back to null on unbind.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

public class SimpleListPageFragment$$ViewBinder<T extends com.lorrofen.flow.userprofile.fragment.SimpleListPageFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_follow, "field 'recyclerViewFollow'");
    target.recyclerViewFollow = finder.castView(view, R.id.recyclerView_follow, "field 'recyclerViewFollow'");
    view = finder.findRequiredView(source, R.id.text_empty, "field 'textEmpty'");
    target.textEmpty = finder.castView(view, R.id.text_empty, "field 'textEmpty'");
  }

  /**
   * Dropping both references keeps the fragment from holding on to these views after it is
   * unbound.
   */
  @Override
  public void unbind(T target) {
    target.recyclerViewFollow = null;
    target.textEmpty = null;
  }
}
