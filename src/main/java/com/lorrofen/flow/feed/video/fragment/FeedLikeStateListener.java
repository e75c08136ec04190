/*
 * Switches FeedVideoCommentAndLikeFragment between two states from a Boolean callback value. True
 * shows the input and the list, prefills the reply target and loads comments. False disables
 * refresh and shows an invalid-feed tip.
 */
package com.lorrofen.flow.feed.video.fragment;

import com.lorrofen.flow.listener.ValueCallback;
import com.lorrofen.flow.common.MiscUtils;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import android.view.View;

final class FeedLikeStateListener implements ValueCallback {
    private final FeedVideoCommentAndLikeFragment fragment;

    private FeedLikeStateListener(FeedVideoCommentAndLikeFragment fragment) {
        this.fragment = fragment;
    }

    public static ValueCallback create(FeedVideoCommentAndLikeFragment fragment) {
        return new FeedLikeStateListener(fragment);
    }

    @Override
    public void call(Object value) {
        // Unboxing the value means null throws NullPointerException and takes neither branch.
        if ((Boolean) value) {
            fragment.mKeyboardView.setVisibility(View.VISIBLE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.prefillReplyToUser();
            fragment.loadComments();
        } else {
            // The refresh listener is detached as well as disabled, so a later re-enable alone
            // would not trigger any refresh.
            fragment.refreshLayout.setEnabled(false);
            fragment.refreshLayout.setOnRefreshListener(null);
            fragment.mKeyboardView.setVisibility(View.GONE);
            // Data is cleared so that the empty view carrying the tip is what remains, and
            // load-more is then turned off when that empty page is not full.
            fragment.commentAdapter.setNewData(null);
            fragment.commentAdapter.setEmptyView(MiscUtils.createTipView(ResourceUtils.getString(R.string.text_feed_invalid_tip)));
            fragment.commentAdapter.disableLoadMoreIfNotFullPage();
        }
    }
}
