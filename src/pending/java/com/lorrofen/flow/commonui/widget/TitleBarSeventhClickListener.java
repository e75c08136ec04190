package com.lorrofen.flow.commonui.widget;

import android.view.View;

/**
 * Forwards clicks to the owner's seventh right-side click handler.
 */
final class TitleBarSeventhClickListener implements View.OnClickListener {

    private final CustomTitleBarItem owner;

    private TitleBarSeventhClickListener(CustomTitleBarItem owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(CustomTitleBarItem owner) {
        return new TitleBarSeventhClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        if (owner.listener instanceof CustomTitleBarItem.RightThirdActionListener) {
            ((CustomTitleBarItem.RightThirdActionListener) owner.listener).onRightThirdActionTriggered();
        }
    }
}
