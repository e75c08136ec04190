/*
 * Stateless, so one shared instance serves every dialog. It is set on the special-follow notice
 * dialog and clears the home-page provider's first-special-follow flag whenever that dialog is
 * dismissed.
 */
package com.lorrofen.flow.utils;

import android.content.DialogInterface;

import com.lorrofen.flow.FlowApplication;

final class SpecialFollowDismissListener implements DialogInterface.OnDismissListener {

    private final static SpecialFollowDismissListener INSTANCE = new SpecialFollowDismissListener();

    private SpecialFollowDismissListener() {

    }

    public static DialogInterface.OnDismissListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        FlowApplication.getHomePageDataProvider().setFirstSpecialFollow(false);
    }
}
