package com.lorrofen.flow.commonui.widget;

import android.view.View;

/**
 * Forwards clicks to the owner's fourth right-side click handler.
 */
final class TitleBarFourthClickListener implements View.OnClickListener {

    private final CustomTitleBarItem owner;

    private TitleBarFourthClickListener(CustomTitleBarItem owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(CustomTitleBarItem owner) {
        return new TitleBarFourthClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        if (owner.listener instanceof CustomTitleBarItem.LeftThirdActionListener) {
            ((CustomTitleBarItem.LeftThirdActionListener) owner.listener).onLeftThirdActionTriggered();
        }
    }
}
