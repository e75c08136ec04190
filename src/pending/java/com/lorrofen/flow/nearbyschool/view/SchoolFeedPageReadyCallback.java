/*
 * Implements CommentInputHelper.OnShowListener so that each onShow callback calls onPageReady on
 * the SchoolFeedFragment instance captured by create.
 */
package com.lorrofen.flow.nearbyschool.view;

import com.lorrofen.flow.main.helper.CommentInputHelper;

final class SchoolFeedPageReadyCallback implements CommentInputHelper.OnShowListener {

    private final SchoolFeedFragment fragment;

    private SchoolFeedPageReadyCallback(SchoolFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static CommentInputHelper.OnShowListener create(SchoolFeedFragment fragment) {
        return new SchoolFeedPageReadyCallback(fragment);
    }

    @Override
    public void onShow() {
        fragment.onPageReady();
    }
}
