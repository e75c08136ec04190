/*
 * Made through create for one owner. The listener is looked up on each click, so replacing it on
 * the owner takes effect immediately.
 */
package com.lorrofen.flow.commonui.widget;

import android.view.View;

/**
 * Forwards clicks to the owner's listener as onLeftThirdActionTriggered, if it is a
 * LeftThirdActionListener.
 */
final class TitleBarLeftThirdActionClickListener implements View.OnClickListener {

    private final CustomTitleBarItem owner;

    private TitleBarLeftThirdActionClickListener(CustomTitleBarItem owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(CustomTitleBarItem owner) {
        return new TitleBarLeftThirdActionClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        // instanceof is false for null, so a missing listener silently drops the click.
        if (owner.listener instanceof CustomTitleBarItem.LeftThirdActionListener) {
            ((CustomTitleBarItem.LeftThirdActionListener) owner.listener).onLeftThirdActionTriggered();
        }
    }
}
