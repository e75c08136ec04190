package com.lorrofen.flow.collect.fragment;

import com.lorrofen.flow.listener.Callback2;

/**
 * Casts the value to Boolean for isFollowing, so a value of another type throws
 * ClassCastException.
 */
final class DetailStaggeredFollowingCallListener implements Callback2 {

    private final DetailStaggeredFragment fragment;

    private DetailStaggeredFollowingCallListener(DetailStaggeredFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(DetailStaggeredFragment fragment) {
        return new DetailStaggeredFollowingCallListener(fragment);
    }

    @Override
    public void call(Object value) {
        this.fragment.isFollowing = (Boolean) value;
    }

}
