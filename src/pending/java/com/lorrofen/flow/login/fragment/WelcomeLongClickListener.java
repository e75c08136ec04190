/*
 * Long click listener bound to one WelcomeFragment. It hands each long click to
 * WelcomeFragment.access$10300 and returns that result, so the method decides whether the long
 * click is consumed.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;

final class WelcomeLongClickListener implements View.OnLongClickListener {
    
    private final WelcomeFragment fragment;
    
    private WelcomeLongClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnLongClickListener create(WelcomeFragment fragment) {
        return new WelcomeLongClickListener(fragment);
    }
    
    @Override
    public boolean onLongClick(View view) {
        return WelcomeFragment.access$10300(this.fragment, view);
    }
}
