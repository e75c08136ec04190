/*
 * Relays a value-less Callback2 to FeedMorePictureFilterFragment's static onFilterReset handler,
 * with the fragment bound in create().
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.Callback2;

final class FeedMorePictureFilterResetListener implements Callback2 {
    private final FeedMorePictureFilterFragment fragment;

    private FeedMorePictureFilterResetListener(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        this.fragment = feedMorePictureFilterFragment;
    }

    public static Callback2 create(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        return new FeedMorePictureFilterResetListener(feedMorePictureFilterFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // Callers must pass null, because it is the only value a Void cast accepts.
        FeedMorePictureFilterFragment.onFilterReset(this.fragment, (Void) obj);
    }
}
