/*
 * Click listener bound to one PhoneZoneSearchFragment that finishes the fragment's host activity.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;

final class PhoneZoneSearchClickListener implements View.OnClickListener {
    
    private final PhoneZoneSearchFragment fragment;
    
    private PhoneZoneSearchClickListener(PhoneZoneSearchFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(PhoneZoneSearchFragment fragment) {
        return new PhoneZoneSearchClickListener(fragment);
    }
    
    @Override
    public void onClick(View view) {
        // The fragment must still be attached, because getActivity() returns null otherwise.
        this.fragment.getActivity().finish();
    }
}
