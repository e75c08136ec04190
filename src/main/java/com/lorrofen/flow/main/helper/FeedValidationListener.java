/*
 * Handles the result of the feed validity check started by loadFeedsFromIntent for message, push
 * and banner entries. On true it shows the list, hides the notice view and passes an empty list to
 * loadFeedsWithFallback, so the loader fetches the single feed by id together with commentId. On
 * false it hides the loading view and the list and shows the invalid-feed text instead.
 */
package com.lorrofen.flow.main.helper;

import android.view.View;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.Callback2;

import java.util.Collections;

final class FeedValidationListener implements Callback2 {

    private final FeedDetailLoader owner;
    private final TextView view;
    private final String commentId;
    private final String feedId;
    private final long userId;
    private final FeedDetailLoader.FeedPositionCallback callback;

    private FeedValidationListener(FeedDetailLoader owner, TextView view, String commentId, String feedId, long userId, FeedDetailLoader.FeedPositionCallback callback) {
        this.owner = owner;
        this.view = view;
        this.commentId = commentId;
        this.feedId = feedId;
        this.userId = userId;
        this.callback = callback;
    }

    public static Callback2 create(FeedDetailLoader owner, TextView view, String commentId, String feedId, long userId, FeedDetailLoader.FeedPositionCallback callback) {
        return new FeedValidationListener(owner, view, commentId, feedId, userId, callback);
    }

    @Override
    public void call(Object o) {
        // The result must be a non-null Boolean; any other value fails the cast or the unboxing.
        if ((Boolean) o) {
            owner.recyclerView.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
            // The page type and isSelf are passed as null and false, so this feed's rows carry no
            // page tag and are not marked as the user's own.
            owner.loadFeedsWithFallback(commentId, Collections.<ItemFeedDataEntity>emptyList(), feedId, userId, callback, null, false);
        } else {
            // Feed失效的情况，loading 也应该是隐藏的
            owner.loadingView.setVisibility(View.GONE);
            owner.recyclerView.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            view.setText(R.string.text_feed_invalid_tip);
        }
    }
}
