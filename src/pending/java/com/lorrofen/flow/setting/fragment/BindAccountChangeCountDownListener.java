/*
 * Implements the countdown listener of CountDownTextView so that the end of a countdown calls
 * BindAccountChangeFragment.onCountDownFinished.
 */
package com.lorrofen.flow.setting.fragment;

import com.lorrofen.flow.commonui.widget.CountDownTextView;

final class BindAccountChangeCountDownListener implements CountDownTextView.CountDownListener {
    private final BindAccountChangeFragment fragment;

    private BindAccountChangeCountDownListener(BindAccountChangeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call returns a new listener bound to the given fragment; this is the only way to build
     * one, since the constructor is private.
     */
    public static CountDownTextView.CountDownListener create(BindAccountChangeFragment fragment) {
        return new BindAccountChangeCountDownListener(fragment);
    }

    @Override
    public void onFinish() {
        fragment.onCountDownFinished();
    }
}
