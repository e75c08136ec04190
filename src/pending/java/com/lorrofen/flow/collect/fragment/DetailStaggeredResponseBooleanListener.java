package com.lorrofen.flow.collect.fragment;

import com.lorrofen.flow.data.model.collect.response.FavoritesDetailResponse;

import rx.functions.Action1;

/**
 * Captures the response at creation time, so later calls always use that response, not a newer
 * one. The Boolean value goes to access$10200.
 */
final class DetailStaggeredResponseBooleanListener implements Action1 {

    private final DetailStaggeredFragment fragment;
    private final FavoritesDetailResponse response;

    private DetailStaggeredResponseBooleanListener(DetailStaggeredFragment fragment, FavoritesDetailResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    public static Action1 create(DetailStaggeredFragment fragment, FavoritesDetailResponse response) {
        return new DetailStaggeredResponseBooleanListener(fragment, response);
    }

    @Override
    public void call(Object value) {
        DetailStaggeredFragment.access$10200(this.fragment, this.response, (Boolean) value);
    }

}
