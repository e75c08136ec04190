/*
 * Click listener bound to one WelcomeFragment$5 that passes each click, with the clicked view, to
 * WelcomeFragment$5.access$9600. It keeps no state besides that object.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;

final class WelcomeFragmentClickListener implements View.OnClickListener {
    
    private final WelcomeFragment$5 fragment;
    
    private WelcomeFragmentClickListener(WelcomeFragment$5 fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(WelcomeFragment$5 fragment) {
        return new WelcomeFragmentClickListener(fragment);
    }
    
    @Override
    public void onClick(View view) {
        WelcomeFragment$5.access$9600(this.fragment, view);
    }
}
