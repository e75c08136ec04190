package com.lorrofen.flow.commonui.widget;

import android.view.View;

/**
 * Forwards clicks to the owner's first right-side click handler.
 */
final class TitleBarFirstClickListener implements View.OnClickListener {

    private final CustomTitleBarItem owner;

    private TitleBarFirstClickListener(CustomTitleBarItem owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(CustomTitleBarItem owner) {
        return new TitleBarFirstClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onPrimaryAction();
        }
    }
}
