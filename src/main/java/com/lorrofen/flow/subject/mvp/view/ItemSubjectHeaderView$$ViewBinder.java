/*
 * Assigns tvTitle and tvContent of an ItemSubjectHeaderView from a layout source, and sets both to
 * null in unbind. Each id must exist and be a TextView, or findRequiredView or castView raises an
 * error naming the field. tvContent is bound from subject_detail_text.
 */
package com.lorrofen.flow.subject.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemSubjectHeaderView$$ViewBinder<T extends ItemSubjectHeaderView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.subject_detail_text, "field 'tvContent'");
        target.tvContent = (TextView) finder.castView(view, R.id.subject_detail_text, "field 'tvContent'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvContent = null;
    }
}
