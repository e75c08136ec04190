/*
 * Relays a SettingItemSwitch change to PrivacySettingFragment.onSwitchChanged, passing both the
 * switch that changed and its new on/off state.
 */
package com.lorrofen.flow.setting.fragment;

import com.lorrofen.flow.commonui.widget.SettingItemSwitch;

final class PrivacySettingSwitchListener implements SettingItemSwitch.SwitchChangeListener {
    private final PrivacySettingFragment fragment;

    private PrivacySettingSwitchListener(PrivacySettingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Private constructor leaves this factory as the only entry point; each call returns a new
     * listener bound to the given fragment.
     */
    public static SettingItemSwitch.SwitchChangeListener create(PrivacySettingFragment fragment) {
        return new PrivacySettingSwitchListener(fragment);
    }

    @Override
    public void onCheckedChanged(SettingItemSwitch settingItemSwitch, boolean isOn) {
        // The switch is passed along so that one handler can serve several switches by telling
        // them apart.
        fragment.onSwitchChanged(settingItemSwitch, isOn);
    }
}
