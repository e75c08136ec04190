package com.lorrofen.flow.commonui.widget;

import android.view.View;

/**
 * Forwards clicks to the owner's sixth right-side click handler.
 */
final class TitleBarSixthClickListener implements View.OnClickListener {

    private final CustomTitleBarItem owner;

    private TitleBarSixthClickListener(CustomTitleBarItem owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(CustomTitleBarItem owner) {
        return new TitleBarSixthClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        if (owner.listener instanceof CustomTitleBarItem.LeftFifthActionListener) {
            ((CustomTitleBarItem.LeftFifthActionListener) owner.listener).onLeftFifthActionTriggered();
        }
    }
}
