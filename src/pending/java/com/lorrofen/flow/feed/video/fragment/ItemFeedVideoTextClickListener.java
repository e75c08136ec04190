/*
 * Handles a click by calling the fragment's toggleExpandState with the SpannableStringBuilder
 * captured in create. It acts exactly like ItemFeedVideoSpanClickListener, so either can be
 * attached to trigger the same toggle.
 */
package com.lorrofen.flow.feed.video.fragment;

import android.text.SpannableStringBuilder;
import android.view.View;

final class ItemFeedVideoTextClickListener implements View.OnClickListener {
    private final ItemFeedVideoDetailFragment fragment;
    private final SpannableStringBuilder builder;

    private ItemFeedVideoTextClickListener(ItemFeedVideoDetailFragment fragment, SpannableStringBuilder builder) {
        this.fragment = fragment;
        this.builder = builder;
    }

    public static View.OnClickListener create(ItemFeedVideoDetailFragment fragment, SpannableStringBuilder builder) {
        return new ItemFeedVideoTextClickListener(fragment, builder);
    }

    @Override
    public void onClick(View view) {
        fragment.toggleExpandState(builder);
    }
}
