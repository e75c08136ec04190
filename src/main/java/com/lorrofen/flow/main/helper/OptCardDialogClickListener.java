/*
 * Binds one opt card's data, its LookForFriendsMatchDialog and the dialog showing the card to a
 * click handler, so each click calls the static sayHi with all three and the clicked view.
 */
package com.lorrofen.flow.main.helper;

import android.app.Dialog;
import android.view.View;

import com.lorrofen.flow.data.model.main.response.LookForFriendsOptCardResponse;

/**
 * Click listener that forwards the card data and the owning dialog to
 * LookForFriendsMatchDialog.sayHi.
 */
final class OptCardDialogClickListener implements View.OnClickListener {

    private final LookForFriendsMatchDialog helper;
    private final LookForFriendsOptCardResponse.OptCardData optCardData;
    private final Dialog dialog;

    private OptCardDialogClickListener(LookForFriendsMatchDialog helper, LookForFriendsOptCardResponse.OptCardData optCardData, Dialog dialog) {
        this.helper = helper;
        this.optCardData = optCardData;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(LookForFriendsMatchDialog helper, LookForFriendsOptCardResponse.OptCardData optCardData, Dialog dialog) {
        return new OptCardDialogClickListener(helper, optCardData, dialog);
    }

    @Override
    public void onClick(View view) {
        // The dialog reference is passed along unchanged; this class neither shows nor dismisses
        // it itself.
        LookForFriendsMatchDialog.sayHi(helper, optCardData, dialog, view);
    }

}
