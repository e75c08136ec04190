/*
 * Connects the view fields of CityFeedFragment to views in an inflated layout. bind looks up five
 * required views by resource id from source through the finder, casts each one to its field's type
 * and stores it on the target. unbind clears the same five fields. bind has to run before the
 * fragment reads any of these fields, and they are null again after unbind.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dreamtobe.kpswitch.widget.KPSwitchRootFrameLayout;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

public class CityFeedFragment$$ViewBinder<T extends CityFeedFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given field description when the id is not in the
        // layout, so a layout that lacks any of these views stops binding at that view.
        target.mPullRecyclerView = finder.castView((View) finder.findRequiredView(source,
                R.id.recyclerView, "field 'mPullRecyclerView'"), R.id.recyclerView, "field 'mPullRecyclerView'");
        target.mTextEmptySameCity = finder.castView((View) finder.findRequiredView(source,
                R.id.text_empty_same_city, "field 'mTextEmptySameCity'"), R.id.text_empty_same_city, "field 'mTextEmptySameCity'");
        target.mLocationPermissionContainer = finder.castView((View) finder.findRequiredView(source,
                R.id.layout_location_container, "field 'mLocationPermissionContainer'"), R.id.layout_location_container, "field 'mLocationPermissionContainer'");
        target.mTextViewRequestLocation = finder.castView((View) finder.findRequiredView(source,
                R.id.start_location_authority, "field 'mTextViewRequestLocation'"), R.id.start_location_authority, "field 'mTextViewRequestLocation'");
        target.rootFrameLayout = finder.castView((View) finder.findRequiredView(source,
                R.id.root_frameLayout, "field 'rootFrameLayout'"), R.id.root_frameLayout, "field 'rootFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be released once the fragment's view is gone. Any
        // field added to bind must also be cleared here.
        target.mPullRecyclerView = null;
        target.mTextEmptySameCity = null;
        target.mLocationPermissionContainer = null;
        target.mTextViewRequestLocation = null;
        target.rootFrameLayout = null;
    }
}
