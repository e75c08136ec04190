package com.lorrofen.flow.main.helper;

import android.view.View;

/**
 * Defers removeAvatarView for a captured view, so the click can be handled after posting instead of
 * inline.
 */
final class ViewClickRunnable implements Runnable {
    private final AvatarWallHelper helper;
    private final View view;

    private ViewClickRunnable(AvatarWallHelper helper, View view) {
        this.helper = helper;
        this.view = view;
    }

    public static Runnable create(AvatarWallHelper helper, View view) {
        return new ViewClickRunnable(helper, view);
    }

    @Override
    public void run() {
        AvatarWallHelper.removeAvatarView(this.helper, this.view);
    }
}
