/*
 * One listener per owner, from create. owner.listener is consulted when the click happens, so it
 * may be set or swapped after construction.
 */
package com.lorrofen.flow.commonui.widget;

import android.view.View;

/**
 * Forwards clicks to the owner's listener as onRightThirdActionTriggered, if it is a
 * RightThirdActionListener.
 */
final class TitleBarRightThirdActionClickListener implements View.OnClickListener {

    private final CustomTitleBarItem owner;

    private TitleBarRightThirdActionClickListener(CustomTitleBarItem owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(CustomTitleBarItem owner) {
        return new TitleBarRightThirdActionClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        // instanceof rejects null as well, so without a matching listener the click is dropped.
        if (owner.listener instanceof CustomTitleBarItem.RightThirdActionListener) {
            ((CustomTitleBarItem.RightThirdActionListener) owner.listener).onRightThirdActionTriggered();
        }
    }
}
