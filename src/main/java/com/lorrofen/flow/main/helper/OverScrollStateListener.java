package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.commonui.overscroll.OverScrollState;
import com.lorrofen.flow.commonui.overscroll.OverScrollStateChangeListener;
import com.lorrofen.flow.utils.SimplePageNavigator;

/**
 * Opens the active-people list when the over-scroll reaches state 3 while the arrow is expanded.
 * The expanded flag is cleared at state 0.
 */
final class OverScrollStateListener implements OverScrollStateChangeListener {
    private final LocationDetailHelper helper;
    private final String latitude;
    private final String longitude;

    private OverScrollStateListener(LocationDetailHelper helper, String latitude, String longitude) {
        this.helper = helper;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static OverScrollStateChangeListener create(LocationDetailHelper helper, String latitude, String longitude) {
        return new OverScrollStateListener(helper, latitude, longitude);
    }

    @Override
    public void onOverScrollStateChange(OverScrollState overScrollState, int oldState, int state) {
        // Navigation happens only if the pull went past the arrow's threshold.
        if (state == 3 && helper.expanded) {
            SimplePageNavigator.openLocationActivePeople(latitude, longitude);
        }
        if (state == 0) {
            helper.expanded = false;
        }
    }
}
