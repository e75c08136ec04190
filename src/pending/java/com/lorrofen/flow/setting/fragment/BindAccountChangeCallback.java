/*
 * Adapts a raw RxJava Action1 to BindAccountChangeFragment.onVerifyCodeResult, casting the emitted
 * value to Void first.
 */
package com.lorrofen.flow.setting.fragment;

import rx.functions.Action1;

final class BindAccountChangeCallback implements Action1 {
    private final BindAccountChangeFragment fragment;

    private BindAccountChangeCallback(BindAccountChangeFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(BindAccountChangeFragment fragment) {
        return new BindAccountChangeCallback(fragment);
    }

    @Override
    public void call(Object param) {
        // Void has no instances, so this cast succeeds only for null; any other value throws
        // ClassCastException before the fragment is reached.
        fragment.onVerifyCodeResult((Void) param);
    }
}
