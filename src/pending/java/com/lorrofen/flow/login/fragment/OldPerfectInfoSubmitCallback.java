/*
 * Rx action that hands each emitted value, cast to Void, together with the fragment to
 * OldPerfectInfoFragment.access$11400.
 */
package com.lorrofen.flow.login.fragment;

import rx.functions.Action1;

final class OldPerfectInfoSubmitCallback implements Action1 {
    private final OldPerfectInfoFragment fragment;

    private OldPerfectInfoSubmitCallback(OldPerfectInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(OldPerfectInfoFragment fragment) {
        return new OldPerfectInfoSubmitCallback(fragment);
    }

    @Override
    public void call(Object o) {
        // Only null gets through the cast, since no ordinary value is a Void.
        OldPerfectInfoFragment.access$11400(fragment, (Void) o);
    }


}
