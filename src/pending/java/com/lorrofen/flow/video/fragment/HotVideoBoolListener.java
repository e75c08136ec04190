/*
 * Switches a HotVideoPlayFragment's comment area between a usable state and an invalid-feed state,
 * depending on the Boolean it receives. True shows the input panel, the comment list and the emoji
 * view, restores the reply target, then loads the current feed. False detaches pull-to-refresh,
 * hides the input views and replaces the comments with an invalid-feed empty view.
 */
package com.lorrofen.flow.video.fragment;
import com.lorrofen.flow.common.EmptyViewHelper;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import android.view.View;

/**
 * Value callback that requires a Boolean argument.
 */
final class HotVideoBoolListener implements com.lorrofen.flow.listener.ValueCallback {
    private final HotVideoPlayFragment fragment;

    private HotVideoBoolListener(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static com.lorrofen.flow.listener.ValueCallback create(HotVideoPlayFragment fragment) {
        return new HotVideoBoolListener(fragment);
    }

    @Override
    public void call(Object arg0) {
        // Unboxing the cast argument throws NullPointerException on null and ClassCastException on
        // any non-Boolean value.
        if ((Boolean) arg0) {
            fragment.keyboardWithEmojiPanelLayout.setVisibility(View.VISIBLE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.commentEmojiView.setVisibility(View.VISIBLE);
            fragment.showReplyTo();
            fragment.loadCurrentFeed();
        } else {
            fragment.refreshLayout.setOnRefreshListener(null);
            fragment.keyboardWithEmojiPanelLayout.setVisibility(View.GONE);
            fragment.commentEmojiView.setVisibility(View.GONE);
            // The list is cleared before the empty view is set, so no old comments stay above the
            // invalid-feed tip.
            fragment.commentAdapter.setNewData(null);
            fragment.commentAdapter.setEmptyView(EmptyViewHelper.createEmptyView(ResourceUtils.getString(R.string.text_feed_invalid_tip)));
            fragment.commentAdapter.disableLoadMoreIfNotFullPage();
        }
    }
}
