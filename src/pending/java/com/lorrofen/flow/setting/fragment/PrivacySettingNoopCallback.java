/*
 * Adapts a raw Action1 to the static PrivacySettingFragment.onNoopResult, sharing one stateless
 * instance.
 */
package com.lorrofen.flow.setting.fragment;

import rx.functions.Action1;

final class PrivacySettingNoopCallback implements Action1 {
    private static final PrivacySettingNoopCallback instance = new PrivacySettingNoopCallback();

    private PrivacySettingNoopCallback() {
    }

    public static Action1 create() {
        // Returns that same shared instance on every call.
        return instance;
    }

    @Override
    public void call(Object param) {
        // The Void cast succeeds only for null; any other value throws ClassCastException.
        PrivacySettingFragment.onNoopResult((Void) param);
    }
}
