/*
 * Created per owner by create. Every click reads owner.listener afresh, so changes to that field
 * apply to later clicks.
 */
package com.lorrofen.flow.commonui.widget;

import android.view.View;

/**
 * Forwards clicks to the owner's listener as onRightActionTriggered, if it is a
 * RightActionListener.
 */
final class TitleBarRightActionClickListener implements View.OnClickListener {

    private final CustomTitleBarItem owner;

    private TitleBarRightActionClickListener(CustomTitleBarItem owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(CustomTitleBarItem owner) {
        return new TitleBarRightActionClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        // A null or non-matching listener fails instanceof, and the click does nothing.
        if (owner.listener instanceof CustomTitleBarItem.RightActionListener) {
            ((CustomTitleBarItem.RightActionListener) owner.listener).onRightActionTriggered();
        }
    }
}
