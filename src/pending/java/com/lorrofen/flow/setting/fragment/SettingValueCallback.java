/*
 * Adapts a Callback2 to SettingPageFragment.handleLogoutResult, casting the incoming value to Void
 * before passing it on.
 */
package com.lorrofen.flow.setting.fragment;

import com.lorrofen.flow.listener.Callback2;

final class SettingValueCallback implements Callback2 {
    private final SettingPageFragment fragment;

    private SettingValueCallback(SettingPageFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(SettingPageFragment fragment) {
        return new SettingValueCallback(fragment);
    }

    @Override
    public void call(Object param) {
        // Only null survives the Void cast; any other value throws ClassCastException before the
        // fragment is called.
        fragment.handleLogoutResult((Void) param);
    }
}
