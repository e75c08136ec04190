/*
 * Binds the single MapView field of LocationDetailMapView from the child with id map_view, and
 * nulls it in unbind.
 */
package com.lorrofen.flow.main.mvp.view;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;

public class LocationDetailMapView$$ViewBinder<T extends LocationDetailMapView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fails with an exception naming mapView if the layout has no map_view child.
        view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
        target.mapView =finder.castView(view, R.id.map_view, "field 'mapView'");
    }

    @Override
    public void unbind(T target) {
        target.mapView = null;
    }
}
