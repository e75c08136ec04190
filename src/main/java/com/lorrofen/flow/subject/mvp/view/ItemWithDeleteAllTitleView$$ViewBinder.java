/*
 * Looks up text_title and text_delete_all_button in the given source and stores them, cast to
 * TextView, in the matching fields of an ItemWithDeleteAllTitleView. unbind resets both fields to
 * null. A missing id or a wrong view type ends binding with an error that quotes the field name.
 */
package com.lorrofen.flow.subject.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class ItemWithDeleteAllTitleView$$ViewBinder<T extends ItemWithDeleteAllTitleView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
        target.textTitle = (TextView) finder.castView(view, R.id.text_title, "field 'textTitle'");
        view = finder.findRequiredView(source, R.id.text_delete_all_button, "field 'textDeleteAllButton'");
        target.textDeleteAllButton = (TextView) finder.castView(view, R.id.text_delete_all_button, "field 'textDeleteAllButton'");
    }

    @Override
    public void unbind(T target) {
        target.textTitle = null;
        target.textDeleteAllButton = null;
    }
}
