/*
 * Binds NearStudentFragment's view fields from a layout by resource id and clears them again on
 * unbind; binding fails when any listed view is absent, because every lookup is required.
 */
package com.lorrofen.flow.nearbyschool.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class NearStudentFragment$$ViewBinder<T extends NearStudentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name only appears in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.view_tab, "field 'viewTab'");
    // viewTab is a plain View field, so no cast is needed.
    target.viewTab = view;
    view = finder.findRequiredView(source, R.id.img_filter, "field 'imgFilter'");
    target.imgFilter = finder.castView(view, R.id.img_filter, "field 'imgFilter'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.imgBack = null;
    target.viewTab = null;
    target.imgFilter = null;
  }
}
