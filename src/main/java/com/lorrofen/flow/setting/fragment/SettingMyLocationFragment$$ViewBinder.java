/*
 * Binds the add-roam-location button and the pull-to-refresh list of a SettingMyLocationFragment,
 * then clears them again. bind finds each required id in the source, casts it and stores it in the
 * target's field. unbind nulls both fields, after which the fragment must not use them.
 */
package com.lorrofen.flow.setting.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;

public class SettingMyLocationFragment$$ViewBinder<T extends SettingMyLocationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_add_roam_location_button, "field 'textAddRoamLocationButton'");
        target.textAddRoamLocationButton = finder.<TextView>castView(view, R.id.text_add_roam_location_button, "field 'textAddRoamLocationButton'");
        view = finder.findRequiredView(source, R.id.pullRecyclerView, "field 'pullRecyclerView'");
        target.pullRecyclerView = finder.<PullRecyclerView>castView(view, R.id.pullRecyclerView, "field 'pullRecyclerView'");
    }

    /**
     * After this, click handlers or callbacks that reach the button or list would see null.
     */
    @Override
    public void unbind(T target) {
        target.textAddRoamLocationButton = null;
        target.pullRecyclerView = null;
    }
}
