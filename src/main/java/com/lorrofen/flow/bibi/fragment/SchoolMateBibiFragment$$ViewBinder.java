/*
 * Binds the four views of the school-mate feed layout onto the fragment's package-private fields,
 * and clears them again. bind looks up each id in source through the finder and casts the result
 * to the field's type; unbind sets the same four fields back to null.
 */
package com.lorrofen.flow.bibi.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

public class SchoolMateBibiFragment$$ViewBinder<T extends SchoolMateBibiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the quoted
    // field name is the text ButterKnife puts in that error.
    view = (View) finder.findRequiredView(source, R.id.text_none_tip, "field 'textNoneTip'");
    target.textNoneTip = (TextView) finder.castView(view, R.id.text_none_tip, "field 'textNoneTip'");
    view = (View) finder.findRequiredView(source, R.id.text_fill_in_school, "field 'textFillInSchool'");
    target.textFillInSchool = (TextView) finder.castView(view, R.id.text_fill_in_school, "field 'textFillInSchool'");
    view = (View) finder.findRequiredView(source, R.id.layout_none_school, "field 'layoutNoneSchool'");
    target.layoutNoneSchool = (LinearLayout) finder.castView(view, R.id.layout_none_school, "field 'layoutNoneSchool'");
    view = (View) finder.findRequiredView(source, R.id.pullRecyclerView, "field 'pullRecyclerView'");
    target.pullRecyclerView = (PullRecyclerView) finder.castView(view, R.id.pullRecyclerView, "field 'pullRecyclerView'");
  }

  /**
   * Called on teardown so the fragment no longer holds views that are gone; the field list must
   * match the one in bind.
   */
  @Override public void unbind(T target) {
    target.textNoneTip = null;
    target.textFillInSchool = null;
    target.layoutNoneSchool = null;
    target.pullRecyclerView = null;
  }
}
