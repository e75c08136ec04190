/*
 * Serves as the callback that DetailStaggeredResponseClickListener passes to FollowManager.follow.
 * It hides the title bar's relation button and records the follow in the fragment.
 */
package com.lorrofen.flow.collect.fragment;

import rx.functions.Action1;
import android.view.View;

/**
 * Casts the value to Boolean, so any other value type throws ClassCastException.
 */
final class DetailStaggeredFollowResultListener implements Action1 {

    private final DetailStaggeredFragment fragment;

    private DetailStaggeredFollowResultListener(DetailStaggeredFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(DetailStaggeredFragment fragment) {
        return new DetailStaggeredFollowResultListener(fragment);
    }

    @Override
    public void call(Object value) {
        // A false value leaves the button and isFollowing unchanged.
        if ((Boolean) value) {
            this.fragment.getTitleBar().getLayoutRelationButton().setVisibility(View.GONE);
            this.fragment.isFollowing = true;
        }
    }

}
