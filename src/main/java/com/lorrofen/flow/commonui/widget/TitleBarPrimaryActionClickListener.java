package com.lorrofen.flow.commonui.widget;

import android.view.View;

/**
 * Forwards clicks to the owner's listener as onPrimaryAction, if a listener is set.
 */
final class TitleBarPrimaryActionClickListener implements View.OnClickListener {

    private final CustomTitleBarItem owner;

    private TitleBarPrimaryActionClickListener(CustomTitleBarItem owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(CustomTitleBarItem owner) {
        return new TitleBarPrimaryActionClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onPrimaryAction();
        }
    }
}
