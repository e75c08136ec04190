/*
 * Action1 that casts each emitted value to Boolean and forwards it, together with the captured
 * fragment, to SpecialFollowFragment.handleBoolean.
 */
package com.lorrofen.flow.userprofile.fragment;

import rx.functions.Action1;

final class SpecialFollowBooleanAction implements Action1 {
    private final SpecialFollowFragment fragment;

    private SpecialFollowBooleanAction(SpecialFollowFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(SpecialFollowFragment fragment) {
        return new SpecialFollowBooleanAction(fragment);
    }

    @Override
    public void call(Object value) {
        // A null value passes the cast and reaches handleBoolean as null.
        SpecialFollowFragment.handleBoolean(fragment, (Boolean) value);
    }
}
