/*
 * Implements CommentInputHelper.OnHideListener so that each onHide callback calls onPageHide on
 * the SchoolFeedFragment instance captured by create.
 */
package com.lorrofen.flow.nearbyschool.view;

import com.lorrofen.flow.main.helper.CommentInputHelper;

final class SchoolFeedPageLoadCallback implements CommentInputHelper.OnHideListener {

    private final SchoolFeedFragment fragment;

    private SchoolFeedPageLoadCallback(SchoolFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static CommentInputHelper.OnHideListener create(SchoolFeedFragment fragment) {
        return new SchoolFeedPageLoadCallback(fragment);
    }

    @Override
    public void onHide() {
        fragment.onPageHide();
    }
}
