/*
 * Handles clicks on one tab layout by passing that layout to the fragment's onTabSelected. The
 * layout is captured at creation, so each tab needs its own instance.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;
import android.widget.LinearLayout;

final class FeedVideoEditLayoutClickListener implements View.OnClickListener {
    private final FeedVideoEditFragment fragment;
    private final LinearLayout layout;

    private FeedVideoEditLayoutClickListener(FeedVideoEditFragment feedVideoEditFragment, LinearLayout linearLayout) {
        this.fragment = feedVideoEditFragment;
        this.layout = linearLayout;
    }

    public static View.OnClickListener create(FeedVideoEditFragment feedVideoEditFragment, LinearLayout linearLayout) {
        return new FeedVideoEditLayoutClickListener(feedVideoEditFragment, linearLayout);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onTabSelected(this.layout);
    }
}
