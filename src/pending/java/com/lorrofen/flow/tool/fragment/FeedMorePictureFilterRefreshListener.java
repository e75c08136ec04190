/*
 * Adapts a value-less Action1 to FeedMorePictureFilterFragment's static onRefreshClick, passing
 * the fragment captured at creation.
 */
package com.lorrofen.flow.tool.fragment;

final class FeedMorePictureFilterRefreshListener implements rx.functions.Action1 {
    private final FeedMorePictureFilterFragment fragment;

    private FeedMorePictureFilterRefreshListener(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        this.fragment = feedMorePictureFilterFragment;
    }

    public static rx.functions.Action1 create(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        return new FeedMorePictureFilterRefreshListener(feedMorePictureFilterFragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // Only null passes the Void cast, and any other item throws ClassCastException before the
        // handler runs.
        FeedMorePictureFilterFragment.onRefreshClick(this.fragment, (Void) obj);
    }
}
