/*
 * Dialog dismiss listener that forwards the dismissed dialog and its look-for-friends fragment to
 * the fragment's static lambda$new$24.
 */
package com.lorrofen.flow.main.fragment;

import android.content.DialogInterface;

final class LookForFriendsDismissListener implements android.content.DialogInterface.OnDismissListener {

    private final LookForFriendsFragment fragment;

    private LookForFriendsDismissListener(LookForFriendsFragment lookForFriendsFragment) {
        this.fragment = lookForFriendsFragment;
    }

    public static android.content.DialogInterface.OnDismissListener create(LookForFriendsFragment lookForFriendsFragment) {
        return new LookForFriendsDismissListener(lookForFriendsFragment);
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        // Android calls onDismiss whenever the dialog is dismissed, whether by the user or by
        // code. The dialog interface is passed on unchanged.
        LookForFriendsFragment.lambda$new$24(fragment, dialogInterface);
    }
}
