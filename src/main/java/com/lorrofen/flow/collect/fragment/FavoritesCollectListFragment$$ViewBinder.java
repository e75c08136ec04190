/*
 * ButterKnife view binder that sets FavoritesCollectListFragment's pull recycler view from the
 * layout's recyclerView id and clears it on unbind.
 */
package com.lorrofen.flow.collect.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

public class FavoritesCollectListFragment$$ViewBinder<T extends com.lorrofen.flow.collect.fragment.FavoritesCollectListFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent and names the field in its message;
        // castView then casts the view to the field's type.
        target.pullRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'pullRecyclerView'"), R.id.recyclerView, "field 'pullRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.pullRecyclerView = null;
    }
}
