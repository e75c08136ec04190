/*
 * Binds the single divider View of a ReportView. It is stored without castView because the field's
 * type is plain View. unbind clears it.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ReportView$$ViewBinder<T extends com.lorrofen.flow.main.mvp.view.ReportView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_divider_line, "field 'viewDividerLine'");
    target.viewDividerLine = view;
  }

  @Override public void unbind(T target) {
    target.viewDividerLine = null;
  }
}
