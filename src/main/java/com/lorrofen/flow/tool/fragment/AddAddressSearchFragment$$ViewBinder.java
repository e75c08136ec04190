/*
 * Connects the five annotated view fields of AddAddressSearchFragment to views found by resource
 * id under a root, and releases them again. bind looks up each view and casts it to its field's
 * type; unbind nulls the same five fields.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.DrawableClickEditText;

// Generated code from Butter Knife. Do not modify!
public class AddAddressSearchFragment$$ViewBinder<T extends com.lorrofen.flow.tool.fragment.AddAddressSearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing one of these ids fails at bind
   * time, and the quoted field name identifies which one. The progress bar id comes from another
   * package's R class, so the inflated layout must contain a view from that module.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = (DrawableClickEditText) finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.text_cancel, "field 'textCancel'");
    target.textCancel = (TextView) finder.castView(view, R.id.text_cancel, "field 'textCancel'");
    view = finder.findRequiredView(source, R.id.recyclerView_search_location, "field 'recyclerViewSearchLocation'");
    target.recyclerViewSearchLocation = (PullRecyclerView) finder.castView(view, R.id.recyclerView_search_location, "field 'recyclerViewSearchLocation'");
    view = finder.findRequiredView(source, R.id.text_not_result, "field 'textNoResult'");
    target.textNoResult = (TextView) finder.castView(view, R.id.text_not_result, "field 'textNoResult'");
    view = finder.findRequiredView(source, com.baidu.flow.share.R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, com.baidu.flow.share.R.id.progress_bar, "field 'progressBar'");
  }

  /**
   * Nulls exactly the fields bind assigned, so the fragment keeps no references to views it no
   * longer shows.
   */
  @Override public void unbind(T target) {
    target.editSearch = null;
    target.textCancel = null;
    target.recyclerViewSearchLocation = null;
    target.textNoResult = null;
    target.progressBar = null;
  }
}
