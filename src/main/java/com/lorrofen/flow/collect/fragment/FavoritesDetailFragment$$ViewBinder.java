/*
 * ButterKnife view binder that sets FavoritesDetailFragment's pull recycler view from the
 * recyclerView id on bind and nulls it on unbind.
 */
package com.lorrofen.flow.collect.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

public class FavoritesDetailFragment$$ViewBinder<T extends com.lorrofen.flow.collect.fragment.FavoritesDetailFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the layout has no recyclerView view and names the field in
        // the error.
        target.pullRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'pullRecyclerView'"), R.id.recyclerView, "field 'pullRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.pullRecyclerView = null;
    }
}
