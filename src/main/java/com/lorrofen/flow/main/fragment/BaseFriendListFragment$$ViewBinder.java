/*
 * Fills and clears the pullRecyclerView field of a BaseFriendListFragment: bind looks up
 * R.id.recyclerView in source, failing if the view is absent, and casts it to the field's type;
 * unbind sets the field back to null.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

public class BaseFriendListFragment$$ViewBinder<T extends BaseFriendListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'pullRecyclerView'");
        target.pullRecyclerView = finder.castView(view, R.id.recyclerView, "field 'pullRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.pullRecyclerView = null;
    }
}
