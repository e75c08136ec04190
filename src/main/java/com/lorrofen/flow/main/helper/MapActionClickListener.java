/*
 * Click handler for the Gaode option in the map chooser. It keeps the dialog, coordinates and
 * address, and a tap closes the sheet and then starts AMap navigation with them.
 */
package com.lorrofen.flow.main.helper;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.utils.MapLaunchUtils;

final class MapActionClickListener implements View.OnClickListener {
    private final PopupDialog dialog;
    /**
     * Coordinate strings come from showMapChooser and are empty when the place had no valid
     * two-value location.
     */
    private final String lat;
    private final String lng;
    private final String address;

    private MapActionClickListener(PopupDialog dialog, String lat, String lng, String address) {
        this.dialog = dialog;
        this.lat = lat;
        this.lng = lng;
        this.address = address;
    }

    public static View.OnClickListener create(PopupDialog dialog, String lat, String lng, String address) {
        return new MapActionClickListener(dialog, lat, lng, address);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        MapLaunchUtils.openAmapNavigation(lat, lng, address);
    }
}
