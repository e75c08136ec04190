/*
 * Connects BrandFeedFragment's recyclerView field to the R.id.recycle_view view in bind, with
 * findRequiredView failing if that view is absent, and clears the field again in unbind.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class BrandFeedFragment$$ViewBinder<T extends BrandFeedFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycle_view, "field \'recyclerView\'");
        target.recyclerView = finder.castView(view, R.id.recycle_view, "field \'recyclerView\'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
