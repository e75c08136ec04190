/*
 * Works with ArrowRotateScrollListener through the helper's expanded flag. That listener sets the
 * flag once a pull passes 70% of 50dp, and this one acts on it when the over-scroll controller
 * changes state. Both listeners must be attached to the same helper instance, or the flag won't be
 * shared.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.commonui.overscroll.OverScrollState;
import com.lorrofen.flow.commonui.overscroll.OverScrollStateChangeListener;
import com.lorrofen.flow.utils.SimplePageNavigator;

/**
 * Opens the active-people list when the over-scroll bounces back while the arrow is expanded.
 * The expanded flag is cleared when the over-scroll comes to rest.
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
        // A pull released past the threshold bounces back with expanded still true, so the full
        // list opens. A pull that dropped back under the threshold has already cleared the flag
        // through collapseArrow, so nothing opens.
        if (state == OverScrollState.STATE_BOUNCE_BACK && helper.expanded) {
            SimplePageNavigator.openLocationActivePeople(latitude, longitude);
        }
        if (state == OverScrollState.STATE_IDLE) {
            // Clearing at rest stops a later bounce-back from acting on a stale flag; the arrow's
            // rotation is not reset here.
            helper.expanded = false;
        }
    }
}
