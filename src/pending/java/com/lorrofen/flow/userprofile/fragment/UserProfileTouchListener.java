/*
 * Forwards touch events to UserProfileFragment.onTouchEvent with the bound fragment, the view and
 * the event, and returns the handler's result.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.MotionEvent;
import android.view.View;

final class UserProfileTouchListener implements View.OnTouchListener {

    private final UserProfileFragment fragment;

    private UserProfileTouchListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnTouchListener create(UserProfileFragment fragment) {
        return new UserProfileTouchListener(fragment);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Under Android's OnTouchListener contract, returning true consumes the event, so the
        // static handler decides whether the view's own touch handling still runs.
        return UserProfileFragment.onTouchEvent(fragment, v, event);
    }
}
