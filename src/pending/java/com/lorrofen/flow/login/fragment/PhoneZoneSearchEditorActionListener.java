package com.lorrofen.flow.login.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Editor action listener bound to one PhoneZoneSearchFragment; all three callback arguments pass
 * through unchanged.
 */
final class PhoneZoneSearchEditorActionListener implements TextView.OnEditorActionListener {
    
    private final PhoneZoneSearchFragment fragment;
    
    private PhoneZoneSearchEditorActionListener(PhoneZoneSearchFragment fragment) {
        this.fragment = fragment;
    }
    
    public static TextView.OnEditorActionListener create(PhoneZoneSearchFragment fragment) {
        return new PhoneZoneSearchEditorActionListener(fragment);
    }
    
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The returned boolean comes from the fragment, so whether the action counts as consumed
        // is decided there, not here.
        return PhoneZoneSearchFragment.access$10400(this.fragment, view, actionId, event);
    }
}
