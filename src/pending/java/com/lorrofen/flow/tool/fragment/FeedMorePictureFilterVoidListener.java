/*
 * Relays a value-less Callback2 to FeedMorePictureFilterFragment's static onFilterDone, passing
 * the fragment captured by create().
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.Callback2;

final class FeedMorePictureFilterVoidListener implements Callback2 {
    private final FeedMorePictureFilterFragment fragment;

    private FeedMorePictureFilterVoidListener(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        this.fragment = feedMorePictureFilterFragment;
    }

    public static Callback2 create(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        return new FeedMorePictureFilterVoidListener(feedMorePictureFilterFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // Callers must pass null, since any other object fails the Void cast with
        // ClassCastException.
        FeedMorePictureFilterFragment.onFilterDone(this.fragment, (Void) obj);
    }
}
