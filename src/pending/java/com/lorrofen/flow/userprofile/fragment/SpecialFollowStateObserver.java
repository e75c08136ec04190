/*
 * Lifecycle Observer that casts each observed value to Resource and hands it, together with the
 * captured fragment, to the static SpecialFollowFragment.handleState.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.framework.resource.Resource;

final class SpecialFollowStateObserver implements android.arch.lifecycle.Observer {
    private final SpecialFollowFragment fragment;

    private SpecialFollowStateObserver(SpecialFollowFragment fragment) {
        this.fragment = fragment;
    }

    public static android.arch.lifecycle.Observer create(SpecialFollowFragment fragment) {
        return new SpecialFollowStateObserver(fragment);
    }

    @Override
    public void onChanged(Object value) {
        // A value of any other type throws ClassCastException.
        SpecialFollowFragment.handleState(fragment, (Resource) value);
    }
}
