package com.lorrofen.flow.collect.fragment;

import rx.functions.Action1;

/**
 * Casts the value to Boolean for access$11700, so any other value type throws ClassCastException.
 */
final class DetailStaggeredFirstBooleanListener implements Action1 {

    private final DetailStaggeredFragment fragment;

    private DetailStaggeredFirstBooleanListener(DetailStaggeredFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(DetailStaggeredFragment fragment) {
        return new DetailStaggeredFirstBooleanListener(fragment);
    }

    @Override
    public void call(Object value) {
        DetailStaggeredFragment.access$11700(this.fragment, (Boolean) value);
    }

}
