package com.lorrofen.flow.collect.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.Callback2;

/**
 * Casts the value to ItemFeedDataEntity for access$10700, so a value of another type throws
 * ClassCastException.
 */
final class DetailStaggeredFeedCallListener implements Callback2 {

    private final DetailStaggeredFragment fragment;

    private DetailStaggeredFeedCallListener(DetailStaggeredFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(DetailStaggeredFragment fragment) {
        return new DetailStaggeredFeedCallListener(fragment);
    }

    @Override
    public void call(Object value) {
        DetailStaggeredFragment.access$10700(this.fragment, (ItemFeedDataEntity) value);
    }

}
