package com.lorrofen.flow.commonui.widget;

import android.view.View;

/**
 * Forwards clicks to the owner's fifth right-side click handler.
 */
final class TitleBarFifthClickListener implements View.OnClickListener {

    private final CustomTitleBarItem owner;

    private TitleBarFifthClickListener(CustomTitleBarItem owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(CustomTitleBarItem owner) {
        return new TitleBarFifthClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onSecondaryAction();
        }
    }
}
