/*
 * Per-tab touch listener that passes each touch to the main tab fragment's static handleTabTouch,
 * along with the tab position fixed at creation.
 */
package com.lorrofen.flow.main.fragment;

import android.view.MotionEvent;
import android.view.View;

final class MainTabTouchListener implements View.OnTouchListener {

    private final MainTabFragment fragment;
    private final int finalPosition;

    private MainTabTouchListener(MainTabFragment mainTabFragment, int i) {
        this.fragment = mainTabFragment;
        this.finalPosition = i;
    }

    public static View.OnTouchListener create(MainTabFragment mainTabFragment, int i) {
        return new MainTabTouchListener(mainTabFragment, i);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The returned boolean follows View.OnTouchListener, where true marks the event as
        // consumed.
        return MainTabFragment.handleTabTouch(fragment, finalPosition, view, motionEvent);
    }
}
