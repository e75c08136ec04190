/*
 * Connects the five SubjectDetailView fields to their views. bind finds each required id in the
 * source, casts it to the field's declared type and stores it. unbind resets every field to null.
 * Because the casts include custom types, the layout must hold a SubjectDetailHotView at
 * subject_detail_hot_root_layout and a SubjectDetailHeaderView at subject_detail_introduce.
 */
package com.lorrofen.flow.subject.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class SubjectDetailView$$ViewBinder<T extends com.lorrofen.flow.subject.mvp.view.SubjectDetailView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in this order, and the first missing id stops binding with an error naming its
    // field, leaving the later fields unset.
    view = finder.findRequiredView(source, R.id.subject_detail_text, "field 'subjectDetailText'");
    target.subjectDetailText = finder.castView(view, R.id.subject_detail_text, "field 'subjectDetailText'");
    view = finder.findRequiredView(source, R.id.subject_hot_recycler_view, "field 'subjectHotRecyclerView'");
    target.subjectHotRecyclerView = finder.castView(view, R.id.subject_hot_recycler_view, "field 'subjectHotRecyclerView'");
    view = finder.findRequiredView(source, R.id.text_picture_total_count, "field 'textPictureTotalCount'");
    target.textPictureTotalCount = finder.castView(view, R.id.text_picture_total_count, "field 'textPictureTotalCount'");
    view = finder.findRequiredView(source, R.id.subject_detail_hot_root_layout, "field 'subjectDetailHotRootLayout'");
    // castView fails with the quoted field name when the view found at this id is not a
    // SubjectDetailHotView.
    target.subjectDetailHotRootLayout = finder.castView(view, R.id.subject_detail_hot_root_layout, "field 'subjectDetailHotRootLayout'");
    view = finder.findRequiredView(source, R.id.subject_detail_introduce, "field 'subjectDetailIntroduce'");
    target.subjectDetailIntroduce = finder.castView(view, R.id.subject_detail_introduce, "field 'subjectDetailIntroduce'");
  }

  @Override
  public void unbind(T target) {
    target.subjectDetailText = null;
    target.subjectHotRecyclerView = null;
    target.textPictureTotalCount = null;
    target.subjectDetailHotRootLayout = null;
    target.subjectDetailIntroduce = null;
  }
}
