/*
 * Forwards each scroll delta of the watched list to the fragment's tint list, so the two lists
 * move together.
 */
package com.lorrofen.flow.tool.fragment;

import android.support.v7.widget.RecyclerView;

final class FeedPictureEffectTintScrollListener extends FeedPictureEffectFragment.WaveScrollListener {
    final FeedPictureEffectFragment fragment;

    FeedPictureEffectTintScrollListener(FeedPictureEffectFragment fragment) {
        // The superclass is an inner class of the fragment, so it must be constructed against this
        // enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.recyclerViewTintChangeMusic.scrollBy(dx, dy);
    }
}
