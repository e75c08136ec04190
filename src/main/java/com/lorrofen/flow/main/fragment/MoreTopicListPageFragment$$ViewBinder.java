/*
 * Binds the single list view of a MoreTopicListPageFragment by id and clears it on unbind. Binding
 * fails if the layout has no recycle_view id.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class MoreTopicListPageFragment$$ViewBinder<T extends MoreTopicListPageFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycle_view, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
