/*
 * Binds the fragment's two required views from a layout source into its package-visible fields and
 * clears them again. bind looks up each id and casts it to the field's type. unbind nulls both
 * fields so the fragment no longer holds those views.
 */
package com.lorrofen.flow.collect.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

public class DetailStaggeredFragment$$ViewBinder<T extends com.lorrofen.flow.collect.fragment.DetailStaggeredFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, so a missing or wrongly typed view is
    // reported against that field.
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mPullRecyclerView'");
    target.mPullRecyclerView = (PullRecyclerView) finder.castView(view, R.id.recyclerView, "field 'mPullRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.text_bottom_tip, "field 'bottomTip'");
    target.bottomTip = (TextView) finder.castView(view, R.id.text_bottom_tip, "field 'bottomTip'");
  }

  @Override
  public void unbind(T target) {
    target.mPullRecyclerView = null;
    target.bottomTip = null;
  }
}
