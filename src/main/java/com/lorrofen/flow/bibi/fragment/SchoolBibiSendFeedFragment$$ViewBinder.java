/*
 * Finds the root layout, bottom view and top view of the send-feed screen by resource id and casts
 * each into the target fragment's field; unbind sets those three fields back to null.
 */
package com.lorrofen.flow.bibi.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.bibi.mvp.view.SchoolBibiPublishBottomView;
import com.lorrofen.flow.bibi.mvp.view.SchoolBibiPublishTopView;

public class SchoolBibiSendFeedFragment$$ViewBinder<T extends SchoolBibiSendFeedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the string names the field for the error raised when the view
    // is absent.
    view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
    target.layoutRootView = finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
    view = finder.findRequiredView(source, R.id.layout_bottom_view, "field 'defaultBottomView'");
    target.defaultBottomView = finder.castView(view, R.id.layout_bottom_view, "field 'defaultBottomView'");
    view = finder.findRequiredView(source, R.id.layout_top_view, "field 'defaultTopView'");
    target.defaultTopView = finder.castView(view, R.id.layout_top_view, "field 'defaultTopView'");
  }

  @Override
  public void unbind(T target) {
    target.layoutRootView = null;
    target.defaultBottomView = null;
    target.defaultTopView = null;
  }
}
