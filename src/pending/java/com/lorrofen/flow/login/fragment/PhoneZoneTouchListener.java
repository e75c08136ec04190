/*
 * Touch listener whose result comes straight from PhoneZoneFragment.handleTouch, so that method
 * decides whether the event is consumed.
 */
package com.lorrofen.flow.login.fragment;

import android.view.MotionEvent;
import android.view.View;

final class PhoneZoneTouchListener implements View.OnTouchListener {
    private final PhoneZoneFragment fragment;

    private PhoneZoneTouchListener(PhoneZoneFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnTouchListener of(PhoneZoneFragment fragment) {
        return new PhoneZoneTouchListener(fragment);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true here stops the event from reaching the view's other touch handling.
        return PhoneZoneFragment.handleTouch(fragment, v, event);
    }
}
