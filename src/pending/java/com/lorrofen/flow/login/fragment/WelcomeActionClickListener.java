/*
 * Click listener bound to one WelcomeFragment that passes each click, with the clicked view, to
 * WelcomeFragment.access$10200. It keeps no state besides the fragment.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;

final class WelcomeActionClickListener implements View.OnClickListener {
    
    private final WelcomeFragment fragment;
    
    private WelcomeActionClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(WelcomeFragment fragment) {
        return new WelcomeActionClickListener(fragment);
    }
    
    @Override
    public void onClick(View view) {
        WelcomeFragment.access$10200(this.fragment, view);
    }
}
