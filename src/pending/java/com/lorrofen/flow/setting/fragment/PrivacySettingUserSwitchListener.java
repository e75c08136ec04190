/*
 * Relays a SettingItemSwitch change to PrivacySettingFragment.onUserSwitchChanged, together with
 * the UserSettings object captured when the listener was created.
 */
package com.lorrofen.flow.setting.fragment;

import com.lorrofen.flow.commonui.widget.SettingItemSwitch;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;

final class PrivacySettingUserSwitchListener implements SettingItemSwitch.SwitchChangeListener {
    private final PrivacySettingFragment fragment;
    /**
     * Fixed at creation and held as the same reference, so every change on this switch is reported
     * against this one settings object.
     */
    private final AppConfigResponse.UserSettings settings;

    private PrivacySettingUserSwitchListener(PrivacySettingFragment fragment, AppConfigResponse.UserSettings settings) {
        this.fragment = fragment;
        this.settings = settings;
    }

    /**
     * Each call returns a new instance that pairs the fragment with one settings object; the
     * private constructor leaves no other way in.
     */
    public static SettingItemSwitch.SwitchChangeListener create(PrivacySettingFragment fragment, AppConfigResponse.UserSettings settings) {
        return new PrivacySettingUserSwitchListener(fragment, settings);
    }

    @Override
    public void onCheckedChanged(SettingItemSwitch settingItemSwitch, boolean isOn) {
        // Argument order is settings, switch, then the new state.
        fragment.onUserSwitchChanged(settings, settingItemSwitch, isOn);
    }
}
