/*
 * Assigns the two TextViews of a MoreTopicListItemView from the inflated item, and nulls both on
 * unbind. If either id is missing, or maps to something other than a TextView, bind throws before
 * any later field is set.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class MoreTopicListItemView$$ViewBinder<T extends com.lorrofen.flow.main.mvp.view.MoreTopicListItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subject_title, "field 'subjectTitle'");
    target.subjectTitle = finder.castView(view, R.id.subject_title, "field 'subjectTitle'");
    view = finder.findRequiredView(source, R.id.text_subject_middle, "field 'textSubjectMiddle'");
    target.textSubjectMiddle = finder.castView(view, R.id.text_subject_middle, "field 'textSubjectMiddle'");
  }

  @Override public void unbind(T target) {
    target.subjectTitle = null;
    target.textSubjectMiddle = null;
  }
}
