/*
 * Checked-change listener that passes every toggle, with the button and its new state, to the
 * owning SettingItemSwitch's onSwitchCheckedChanged. All handling lives there.
 */
package com.lorrofen.flow.commonui.widget;

import android.widget.CompoundButton;

final class SettingSwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final SettingItemSwitch owner;

    private SettingSwitchCheckListener(SettingItemSwitch owner) {
        this.owner = owner;
    }

    public static CompoundButton.OnCheckedChangeListener create(SettingItemSwitch owner) {
        return new SettingSwitchCheckListener(owner);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.onSwitchCheckedChanged(buttonView, isChecked);
    }
}
