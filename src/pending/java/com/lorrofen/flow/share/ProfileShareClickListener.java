/*
 * Click listener that holds one UserProfileWebShare and passes it, with the clicked view, to the
 * static UserProfileWebShare.handleProfileViewClick on each click.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class ProfileShareClickListener implements View.OnClickListener {

    private final UserProfileWebShare share;

    private ProfileShareClickListener(UserProfileWebShare share) {
        this.share = share;
    }

    public static View.OnClickListener create(UserProfileWebShare share) {
        return new ProfileShareClickListener(share);
    }

    @Override
    public void onClick(View v) {
        UserProfileWebShare.handleProfileViewClick(share, v);
    }
}
