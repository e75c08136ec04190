/*
 * Click listener that passes each click, with its view, to the held fragment's onViewClick.
 * Instances come only from create, because the constructor is private.
 */
package com.lorrofen.flow.feed.video.fragment;

import android.view.View;

final class FragmentClickListener implements View.OnClickListener {
    private final ItemFeedVideoDetailFragment fragment;
    private FragmentClickListener(ItemFeedVideoDetailFragment fragment) {
        this.fragment = fragment;
    }
    public static View.OnClickListener create(ItemFeedVideoDetailFragment fragment) {
        return new FragmentClickListener(fragment);
    }
    @Override
    public void onClick(View p1) {
        fragment.onViewClick(p1);
    }
}
