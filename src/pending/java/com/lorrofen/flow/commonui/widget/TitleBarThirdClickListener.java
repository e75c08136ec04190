package com.lorrofen.flow.commonui.widget;

import android.view.View;

/**
 * Forwards clicks to the owner's third right-side click handler.
 */
final class TitleBarThirdClickListener implements View.OnClickListener {

    private final CustomTitleBarItem owner;

    private TitleBarThirdClickListener(CustomTitleBarItem owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(CustomTitleBarItem owner) {
        return new TitleBarThirdClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        if (owner.listener instanceof CustomTitleBarItem.LeftFourthActionListener) {
            ((CustomTitleBarItem.LeftFourthActionListener) owner.listener).onLeftFourthActionTriggered();
        }
    }
}
