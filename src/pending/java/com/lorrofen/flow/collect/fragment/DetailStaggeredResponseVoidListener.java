package com.lorrofen.flow.collect.fragment;

import com.lorrofen.flow.data.model.collect.response.FavoritesDetailResponse;

import rx.functions.Action1;

/**
 * Captures the response at creation time. The value is cast to Void, so anything non-null throws,
 * and both are passed to access$10100.
 */
final class DetailStaggeredResponseVoidListener implements Action1 {

    private final DetailStaggeredFragment fragment;
    private final FavoritesDetailResponse response;

    private DetailStaggeredResponseVoidListener(DetailStaggeredFragment fragment, FavoritesDetailResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    public static Action1 create(DetailStaggeredFragment fragment, FavoritesDetailResponse response) {
        return new DetailStaggeredResponseVoidListener(fragment, response);
    }

    @Override
    public void call(Object value) {
        DetailStaggeredFragment.access$10100(this.fragment, this.response, (Void) value);
    }

}
