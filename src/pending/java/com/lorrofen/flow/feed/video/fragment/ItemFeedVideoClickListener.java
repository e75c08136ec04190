/*
 * A click listener that closes the activity hosting the given detail fragment, whichever view was
 * clicked.
 */
package com.lorrofen.flow.feed.video.fragment;

import android.view.View;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * Generic click handler that passes the clicked view to the detail fragment.
 */
final class ItemFeedVideoClickListener implements View.OnClickListener {
    private final ItemFeedVideoDetailFragment fragment;

    private ItemFeedVideoClickListener(ItemFeedVideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ItemFeedVideoDetailFragment fragment) {
        return new ItemFeedVideoClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // The host activity is read when the click happens, not when the listener is created.
        ActivityLauncher.finishActivity(fragment.getActivity());
    }
}
