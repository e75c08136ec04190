package com.lorrofen.flow.collect.fragment;

import com.lorrofen.flow.listener.Callback2;

/**
 * Enables the bottom tip only while some item is selected. The value is ignored.
 */
final class DetailStaggeredTotalCallListener implements Callback2 {

    private final DetailStaggeredFragment fragment;

    private DetailStaggeredTotalCallListener(DetailStaggeredFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(DetailStaggeredFragment fragment) {
        return new DetailStaggeredTotalCallListener(fragment);
    }

    @Override
    public void call(Object value) {
        this.fragment.setBottomTipEnabled(this.fragment.hasSelectedItems());
    }

}
