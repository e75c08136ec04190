/*
 * Constructed through create for a single owner. The listener is fetched from the owner on every
 * click rather than stored here.
 */
package com.lorrofen.flow.commonui.widget;

import android.view.View;

/**
 * Forwards clicks to the owner's listener as onThirdActionTriggered, if it is a
 * ThirdActionListener.
 */
final class TitleBarThirdActionClickListener implements View.OnClickListener {

    private final CustomTitleBarItem owner;

    private TitleBarThirdActionClickListener(CustomTitleBarItem owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(CustomTitleBarItem owner) {
        return new TitleBarThirdActionClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        // instanceof also filters out null, so clicks are ignored when no matching listener is
        // set.
        if (owner.listener instanceof CustomTitleBarItem.ThirdActionListener) {
            ((CustomTitleBarItem.ThirdActionListener) owner.listener).onThirdActionTriggered();
        }
    }
}
