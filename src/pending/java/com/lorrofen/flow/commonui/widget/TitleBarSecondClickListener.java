package com.lorrofen.flow.commonui.widget;

import android.view.View;

/**
 * Forwards clicks to the owner's second right-side click handler.
 */
final class TitleBarSecondClickListener implements View.OnClickListener {

    private final CustomTitleBarItem owner;

    private TitleBarSecondClickListener(CustomTitleBarItem owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(CustomTitleBarItem owner) {
        return new TitleBarSecondClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        if (owner.listener instanceof CustomTitleBarItem.RightActionListener) {
            ((CustomTitleBarItem.RightActionListener) owner.listener).onRightActionTriggered();
        }
    }
}
