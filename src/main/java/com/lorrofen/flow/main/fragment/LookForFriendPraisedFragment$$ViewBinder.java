/*
 * Binds the praised-list fragment's RecyclerView and SwipeRefreshLayout by view id, and
 * findRequiredView fails if either is missing from the layout. unbind clears both fields, so the
 * fragment keeps no view references after teardown.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class LookForFriendPraisedFragment$$ViewBinder<T extends LookForFriendPraisedFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'"), R.id.recycle_view, "field 'recyclerView'");
        target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    }

    /**
     * Every field set in bind must be reset here; a new binding needs its own reset line.
     */
    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
