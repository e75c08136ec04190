/*
 * Connects AddRoamLocationActivity's five view fields to the views in its layout: bind looks each
 * one up by resource id and casts it to the field's type, and unbind clears the same fields again.
 */
package com.lorrofen.flow.setting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;

public class AddRoamLocationActivity$$ViewBinder<T extends AddRoamLocationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each view is required: findRequiredView fails with the quoted field description if the
        // id is missing from source, and castView uses the same description if the view has the
        // wrong type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
        target.mapView = (MapView) finder.castView(view, R.id.mapView, "field 'mapView'");
        view = (View) finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
        target.textTitle = (TextView) finder.castView(view, R.id.text_title, "field 'textTitle'");
        view = (View) finder.findRequiredView(source, R.id.text_address, "field 'textAddress'");
        target.textAddress = (TextView) finder.castView(view, R.id.text_address, "field 'textAddress'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (PullRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.customTitleBarItem, "field 'customTitleBarItem'");
        target.customTitleBarItem = (CustomTitleBarItem) finder.castView(view, R.id.customTitleBarItem, "field 'customTitleBarItem'");
    }

    @Override
    public void unbind(T target) {
        // Setting every bound field to null stops the activity object from holding its views after
        // unbinding.
        target.mapView = null;
        target.textTitle = null;
        target.textAddress = null;
        target.recyclerView = null;
        target.customTitleBarItem = null;
    }
}
