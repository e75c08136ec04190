/*
 * Click handler for the see-more link. It keeps the latitude and longitude strings given to
 * bindActivePeople and opens the full active-people page for that spot, the same page a completed
 * over-scroll pull opens.
 */
package com.lorrofen.flow.main.helper;

import android.view.View;

import com.lorrofen.flow.utils.SimplePageNavigator;

final class SeeMoreClickListener implements View.OnClickListener {
    private final String latitude;
    private final String longitude;

    private SeeMoreClickListener(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static View.OnClickListener create(String latitude, String longitude) {
        return new SeeMoreClickListener(latitude, longitude);
    }

    @Override
    public void onClick(View v) {
        SimplePageNavigator.openLocationActivePeople(latitude, longitude);
    }
}
