/*
 * Sets EmptyFeedView's tvEmpty from the tv_empty child on bind and nulls it on unbind; bind fails
 * if that child is missing or is not a TextView.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class EmptyFeedView$$ViewBinder<T extends EmptyFeedView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.tvEmpty = null;
    }
}
