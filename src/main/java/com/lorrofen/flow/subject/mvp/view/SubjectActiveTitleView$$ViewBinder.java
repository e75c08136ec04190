/*
 * Binds the title TextView and the top Space of a SubjectActiveTitleView from a layout source.
 * Binding fails with an error naming the field if either id is absent or has another type. unbind
 * sets both fields to null.
 */
package com.lorrofen.flow.subject.mvp.view;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class SubjectActiveTitleView$$ViewBinder<T extends SubjectActiveTitleView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
        target.textTitle = (TextView) finder.castView(view, R.id.text_title, "field 'textTitle'");
        view = finder.findRequiredView(source, R.id.space_top, "field 'spaceTop'");
        target.spaceTop = (Space) finder.castView(view, R.id.space_top, "field 'spaceTop'");
    }

    @Override
    public void unbind(T target) {
        target.textTitle = null;
        target.spaceTop = null;
    }
}
