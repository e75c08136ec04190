package com.lorrofen.flow.collect.fragment;

import rx.functions.Action1;

/**
 * Casts the value to Boolean for access$10500, so any other value type throws ClassCastException.
 */
final class DetailStaggeredSecondBooleanListener implements Action1 {

    private final DetailStaggeredFragment fragment;

    private DetailStaggeredSecondBooleanListener(DetailStaggeredFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(DetailStaggeredFragment fragment) {
        return new DetailStaggeredSecondBooleanListener(fragment);
    }

    @Override
    public void call(Object value) {
        DetailStaggeredFragment.access$10500(this.fragment, (Boolean) value);
    }

}
