/*
 * Built per owner through create. owner.listener is read at click time, so a listener set after
 * creation still receives clicks.
 */
package com.lorrofen.flow.commonui.widget;

import android.view.View;

/**
 * Forwards clicks to the owner's listener as onLeftFifthActionTriggered, if it is a
 * LeftFifthActionListener.
 */
final class TitleBarLeftFifthActionClickListener implements View.OnClickListener {

    private final CustomTitleBarItem owner;

    private TitleBarLeftFifthActionClickListener(CustomTitleBarItem owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(CustomTitleBarItem owner) {
        return new TitleBarLeftFifthActionClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        // A null listener fails instanceof too, so the click is simply ignored.
        if (owner.listener instanceof CustomTitleBarItem.LeftFifthActionListener) {
            ((CustomTitleBarItem.LeftFifthActionListener) owner.listener).onLeftFifthActionTriggered();
        }
    }
}
