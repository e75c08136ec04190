/*
 * Relays a SettingItemSwitch change to PrivacySettingFragment.onToggleChanged, passing both the
 * switch that changed and its new on/off state.
 */
package com.lorrofen.flow.setting.fragment;

import com.lorrofen.flow.commonui.widget.SettingItemSwitch;

final class PrivacySettingToggleListener implements SettingItemSwitch.SwitchChangeListener {
    private final PrivacySettingFragment fragment;

    private PrivacySettingToggleListener(PrivacySettingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this is the only way to obtain one; each call returns a new
     * listener bound to the given fragment.
     */
    public static SettingItemSwitch.SwitchChangeListener create(PrivacySettingFragment fragment) {
        return new PrivacySettingToggleListener(fragment);
    }

    @Override
    public void onCheckedChanged(SettingItemSwitch settingItemSwitch, boolean isOn) {
        // The switch is passed along so that one handler can serve several switches by telling
        // them apart.
        fragment.onToggleChanged(settingItemSwitch, isOn);
    }
}
