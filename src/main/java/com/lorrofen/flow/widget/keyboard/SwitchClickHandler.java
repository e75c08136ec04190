/*
 * Receives clicks on the emoji/keyboard switch button from KPSwitchConflictUtil and records in the
 * layout's keyboardStatus which side was chosen.
 */
package com.lorrofen.flow.widget.keyboard;

import android.view.View;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

final class SwitchClickHandler implements KPSwitchConflictUtil.SwitchClickListener {
    private final KeyboardWithEmojiPanelLayout layout;
    private final KeyboardWithEmojiPanelLayout.Listener listener;

    private SwitchClickHandler(KeyboardWithEmojiPanelLayout layout, KeyboardWithEmojiPanelLayout.Listener listener) {
        this.layout = layout;
        this.listener = listener;
    }

    public static KPSwitchConflictUtil.SwitchClickListener create(KeyboardWithEmojiPanelLayout layout, KeyboardWithEmojiPanelLayout.Listener listener) {
        return new SwitchClickHandler(layout, listener);
    }

    @Override
    public void onClickSwitch(View v, boolean switchToPanel) {
        // Choosing the panel gives 0 and choosing the keyboard gives 1; KeyboardShowingHandler
        // later moves either on. The listener hears true in both cases.
        layout.keyboardStatus = switchToPanel ? 0 : 1;
        layout.updateEmojiIcon(switchToPanel);
        if (listener != null) {
            listener.onPanelToggled(true);
        }
    }

}
