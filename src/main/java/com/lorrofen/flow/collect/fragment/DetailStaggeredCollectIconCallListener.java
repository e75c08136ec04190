package com.lorrofen.flow.collect.fragment;

import com.lorrofen.flow.listener.Callback2;

/**
 * Casts the value to Boolean for setCollectIcon, so a value of another type throws
 * ClassCastException.
 */
final class DetailStaggeredCollectIconCallListener implements Callback2 {

    private final DetailStaggeredFragment fragment;

    private DetailStaggeredCollectIconCallListener(DetailStaggeredFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(DetailStaggeredFragment fragment) {
        return new DetailStaggeredCollectIconCallListener(fragment);
    }

    @Override
    public void call(Object value) {
        this.fragment.setCollectIcon(((Boolean) value).booleanValue());
    }

}
