/*
 * Applies a loaded favorites detail response to the fragment: its following flag, its header and
 * its share configuration.
 */
package com.lorrofen.flow.collect.fragment;

import com.lorrofen.flow.data.model.collect.response.FavoritesDetailResponse;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.common.CollectionUtils;

/**
 * Casts the value to FavoritesDetailResponse for updateHeader, so a value of another type throws
 * ClassCastException.
 */
final class DetailStaggeredDetailCallListener implements Callback2 {

    private final DetailStaggeredFragment fragment;

    private DetailStaggeredDetailCallListener(DetailStaggeredFragment fragment) {
        this.fragment = fragment;
    }

    public static Callback2 create(DetailStaggeredFragment fragment) {
        return new DetailStaggeredDetailCallListener(fragment);
    }

    @Override
    public void call(Object value) {
        // Any non-zero follow relation sets isFollowing to true, and 0 sets it to false. The cast
        // and the getData().getUser() chain need a response that has both data and a user.
        this.fragment.isFollowing = ((FavoritesDetailResponse) value).getData().getUser().getFollowRelation() != 0;
        this.fragment.updateHeader(((FavoritesDetailResponse) value));
        // shareConfigInfos is replaced only when CollectionUtils.hasNonEmptyFirst accepts the new
        // list; otherwise the fragment keeps its previous value.
        if (CollectionUtils.hasNonEmptyFirst(((FavoritesDetailResponse) value).getData().getShareConfigInfos())) {
            this.fragment.shareConfigInfos = ((FavoritesDetailResponse) value).getData().getShareConfigInfos();
        }
    }

}
