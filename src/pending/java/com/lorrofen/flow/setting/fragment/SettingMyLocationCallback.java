/*
 * Adapts a raw Action1 to SettingMyLocationFragment.onLocationSelected, casting the emitted value
 * to Void first.
 */
package com.lorrofen.flow.setting.fragment;

import rx.functions.Action1;

final class SettingMyLocationCallback implements Action1 {
    private final SettingMyLocationFragment fragment;

    private SettingMyLocationCallback(SettingMyLocationFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(SettingMyLocationFragment fragment) {
        return new SettingMyLocationCallback(fragment);
    }

    @Override
    public void call(Object param) {
        // Void has no instances, so only a null value gets through; anything else throws
        // ClassCastException before the fragment is called.
        fragment.onLocationSelected((Void) param);
    }
}
