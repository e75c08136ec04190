/*
 * Click listener bound to one OldPerfectInfoFragment that asks the fragment to open the avatar
 * picker. It ignores the clicked view, so it can be set on any view that should start the picker.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;

final class OldPerfectInfoClickListener implements View.OnClickListener {
    
    private final OldPerfectInfoFragment fragment;
    
    private OldPerfectInfoClickListener(OldPerfectInfoFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(OldPerfectInfoFragment fragment) {
        return new OldPerfectInfoClickListener(fragment);
    }
    
    @Override
    public void onClick(View view) {
        this.fragment.openAvatarPicker();
    }
}
