/*
 * Looks up the recycler_view and swipe_refresh_layout views in the source and assigns them to the
 * fragment's recyclerView and swipeRefreshLayout fields, casting each to its field type. unbind
 * nulls both fields, so the fragment stops referencing the views.
 */
package com.lorrofen.flow.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class RecommendSchoolMateFragment$$ViewBinder<T extends RecommendSchoolMateFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails when its id is absent, and the quoted text names the field in that
        // error.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.<RecyclerView>castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
