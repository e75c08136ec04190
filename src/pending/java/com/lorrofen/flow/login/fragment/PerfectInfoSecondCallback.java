/*
 * Raw Action1 that casts each value to Void and passes it, with its fragment, to
 * PerfectInfoFragment.handleSecondClick.
 */
package com.lorrofen.flow.login.fragment;

import rx.functions.Action1;

final class PerfectInfoSecondCallback implements Action1 {
    private final PerfectInfoFragment fragment;

    private PerfectInfoSecondCallback(PerfectInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(PerfectInfoFragment fragment) {
        return new PerfectInfoSecondCallback(fragment);
    }

    @Override
    public void call(Object o) {
        // Only null passes this cast, so any non-null value throws ClassCastException.
        PerfectInfoFragment.handleSecondClick(fragment, (Void) o);
    }
}
