/*
 * Rx action that hands each emitted value, cast to Void, together with the fragment to
 * OldPerfectInfoFragment.access$11500.
 */
package com.lorrofen.flow.login.fragment;

import rx.functions.Action1;

final class OldPerfectInfoResultCallback implements Action1 {
    private final OldPerfectInfoFragment fragment;

    private OldPerfectInfoResultCallback(OldPerfectInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(OldPerfectInfoFragment fragment) {
        return new OldPerfectInfoResultCallback(fragment);
    }

    @Override
    public void call(Object o) {
        // Only null gets through the cast, since no ordinary value is a Void.
        OldPerfectInfoFragment.access$11500(fragment, (Void) o);
    }


}
