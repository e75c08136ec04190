/*
 * A click listener that calls the fragment's toggleExpandState with the SpannableStringBuilder
 * fixed at creation. The clicked view is ignored, so every click passes the same builder.
 */
package com.lorrofen.flow.feed.video.fragment;

import android.text.SpannableStringBuilder;
import android.view.View;

final class ItemFeedVideoSpanClickListener implements View.OnClickListener {
    private final ItemFeedVideoDetailFragment fragment;
    private final SpannableStringBuilder builder;

    private ItemFeedVideoSpanClickListener(ItemFeedVideoDetailFragment fragment, SpannableStringBuilder builder) {
        this.fragment = fragment;
        this.builder = builder;
    }

    public static View.OnClickListener create(ItemFeedVideoDetailFragment fragment, SpannableStringBuilder builder) {
        return new ItemFeedVideoSpanClickListener(fragment, builder);
    }

    @Override
    public void onClick(View view) {
        fragment.toggleExpandState(builder);
    }
}
