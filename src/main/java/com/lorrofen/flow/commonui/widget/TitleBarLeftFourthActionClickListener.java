/*
 * One instance per owner via create. The owner's listener field is checked on every click, not
 * captured when the instance is made.
 */
package com.lorrofen.flow.commonui.widget;

import android.view.View;

/**
 * Forwards clicks to the owner's listener as onLeftFourthActionTriggered, if it is a
 * LeftFourthActionListener.
 */
final class TitleBarLeftFourthActionClickListener implements View.OnClickListener {

    private final CustomTitleBarItem owner;

    private TitleBarLeftFourthActionClickListener(CustomTitleBarItem owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(CustomTitleBarItem owner) {
        return new TitleBarLeftFourthActionClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        // When listener is null or lacks this interface, no callback runs and the click has no
        // effect.
        if (owner.listener instanceof CustomTitleBarItem.LeftFourthActionListener) {
            ((CustomTitleBarItem.LeftFourthActionListener) owner.listener).onLeftFourthActionTriggered();
        }
    }
}
