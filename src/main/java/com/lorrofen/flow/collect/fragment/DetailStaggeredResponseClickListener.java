/*
 * Follows the user of a captured favorites detail response when a view is clicked. The outcome
 * goes to DetailStaggeredFollowResultListener, which updates the fragment.
 */
package com.lorrofen.flow.collect.fragment;

import android.view.View;

import com.lorrofen.flow.data.model.collect.response.FavoritesDetailResponse;
import com.lorrofen.flow.utils.FollowManager;

/**
 * Captures the response at creation time, so each click follows that same response's user, unless
 * the page is the user's own.
 */
final class DetailStaggeredResponseClickListener implements View.OnClickListener {

    private final DetailStaggeredFragment fragment;
    private final FavoritesDetailResponse response;

    private DetailStaggeredResponseClickListener(DetailStaggeredFragment fragment, FavoritesDetailResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    public static View.OnClickListener create(DetailStaggeredFragment fragment, FavoritesDetailResponse response) {
        return new DetailStaggeredResponseClickListener(fragment, response);
    }

    @Override
    public void onClick(View view) {
        // isSelf is read on every click rather than captured, so a later change to the fragment's
        // flag takes effect. When it is true the click does nothing.
        if (!this.fragment.isSelf) {
            FollowManager.follow(this.response.getData().getUser().getUserId(), -1, DetailStaggeredFollowResultListener.create(this.fragment));
        }
    }

}
