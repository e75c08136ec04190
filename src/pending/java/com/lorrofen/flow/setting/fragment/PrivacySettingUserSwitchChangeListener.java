/*
 * Relays a SettingItemSwitch change to PrivacySettingFragment.onUserSwitchChangeChanged, together
 * with the UserSettings object captured when the listener was created.
 */
package com.lorrofen.flow.setting.fragment;

import com.lorrofen.flow.commonui.widget.SettingItemSwitch;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;

final class PrivacySettingUserSwitchChangeListener implements SettingItemSwitch.SwitchChangeListener {
    private final PrivacySettingFragment fragment;
    /**
     * Fixed at creation and held as the same reference, so every change on this switch is reported
     * against this one settings object.
     */
    private final AppConfigResponse.UserSettings settings;

    private PrivacySettingUserSwitchChangeListener(PrivacySettingFragment fragment, AppConfigResponse.UserSettings settings) {
        this.fragment = fragment;
        this.settings = settings;
    }

    /**
     * A switch needs its own listener for each settings object it should report; each call returns
     * a new instance.
     */
    public static SettingItemSwitch.SwitchChangeListener create(PrivacySettingFragment fragment, AppConfigResponse.UserSettings settings) {
        return new PrivacySettingUserSwitchChangeListener(fragment, settings);
    }

    @Override
    public void onCheckedChanged(SettingItemSwitch settingItemSwitch, boolean isOn) {
        // Argument order is settings, switch, then the new state.
        fragment.onUserSwitchChangeChanged(settings, settingItemSwitch, isOn);
    }
}
