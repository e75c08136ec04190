package com.lorrofen.flow.commonui.widget;

import android.view.View;

/**
 * Forwards clicks to the owner's eighth right-side click handler.
 */
final class TitleBarEighthClickListener implements View.OnClickListener {

    private final CustomTitleBarItem owner;

    private TitleBarEighthClickListener(CustomTitleBarItem owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(CustomTitleBarItem owner) {
        return new TitleBarEighthClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        if (owner.listener instanceof CustomTitleBarItem.ThirdActionListener) {
            ((CustomTitleBarItem.ThirdActionListener) owner.listener).onThirdActionTriggered();
        }
    }
}
