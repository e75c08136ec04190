/*
 * Binds the layout's recyclerView view into the fragment's recyclerViewRankList field and clears
 * that field again on unbind.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class RankListFragment$$ViewBinder<T extends RankListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted text names the field in
        // that error.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerViewRankList'");
        target.recyclerViewRankList = finder.castView(view, R.id.recyclerView, "field 'recyclerViewRankList'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerViewRankList = null;
    }
}
