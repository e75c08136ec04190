/*
 * Callback2 adapter that forwards each callback to SpecialFollowFragment.handleVoid for the
 * fragment captured at creation.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.listener.Callback2;

final class SpecialFollowVoidListener implements Callback2 {
    private final SpecialFollowFragment fragment;

    private SpecialFollowVoidListener(SpecialFollowFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(SpecialFollowFragment fragment) {
        return new SpecialFollowVoidListener(fragment);
    }

    @Override
    public void call(Object value) {
        // Void has no instances, so the only value that passes this cast is null; anything else
        // throws ClassCastException.
        SpecialFollowFragment.handleVoid(fragment, (Void) value);
    }
}
