/*
 * Binds one opt card's data and its LookForFriendsMatchDialog to a click handler: create captures
 * both, and each click passes them with the clicked view to the static openRemoteProfile.
 */
package com.lorrofen.flow.main.helper;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.LookForFriendsOptCardResponse;

/**
 * Click listener that forwards to LookForFriendsMatchDialog.openRemoteProfile with the card data
 * captured at creation time.
 */
final class OptCardClickListener implements View.OnClickListener {

    private final LookForFriendsMatchDialog helper;
    private final LookForFriendsOptCardResponse.OptCardData optCardData;

    private OptCardClickListener(LookForFriendsMatchDialog helper, LookForFriendsOptCardResponse.OptCardData optCardData) {
        this.helper = helper;
        this.optCardData = optCardData;
    }

    public static View.OnClickListener create(LookForFriendsMatchDialog helper, LookForFriendsOptCardResponse.OptCardData optCardData) {
        return new OptCardClickListener(helper, optCardData);
    }

    @Override
    public void onClick(View view) {
        // The same captured card data is sent on every click, so a listener stays tied to the card
        // it was created for.
        LookForFriendsMatchDialog.openRemoteProfile(helper, optCardData, view);
    }

}
