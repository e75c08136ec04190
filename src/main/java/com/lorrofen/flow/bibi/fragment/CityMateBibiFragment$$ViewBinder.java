/*
 * Wires the fragment's pullRecyclerView field to the view in its inflated layout, and clears the
 * field again on unbind.
 */
package com.lorrofen.flow.bibi.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

public class CityMateBibiFragment$$ViewBinder<T extends CityMateBibiFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // ButterKnife's required lookup fails with this field name in its message if the layout
        // lacks the view.
        view = (View) finder.findRequiredView(source, R.id.pullRecyclerView, "field 'pullRecyclerView'");
        target.pullRecyclerView = (PullRecyclerView) finder.castView(view, R.id.pullRecyclerView, "field 'pullRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the reference stops the field from holding a destroyed view.
        target.pullRecyclerView = null;
    }
}
