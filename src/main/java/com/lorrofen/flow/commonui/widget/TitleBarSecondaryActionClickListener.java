package com.lorrofen.flow.commonui.widget;

import android.view.View;

/**
 * Forwards clicks to the owner's listener as onSecondaryAction, if a listener is set.
 */
final class TitleBarSecondaryActionClickListener implements View.OnClickListener {

    private final CustomTitleBarItem owner;

    private TitleBarSecondaryActionClickListener(CustomTitleBarItem owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(CustomTitleBarItem owner) {
        return new TitleBarSecondaryActionClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onSecondaryAction();
        }
    }
}
