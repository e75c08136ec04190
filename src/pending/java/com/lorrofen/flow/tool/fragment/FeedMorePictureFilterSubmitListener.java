/*
 * Adapts a value-less Action1 to FeedMorePictureFilterFragment's static onSubmitClick, passing the
 * fragment captured by create().
 */
package com.lorrofen.flow.tool.fragment;

final class FeedMorePictureFilterSubmitListener implements rx.functions.Action1 {
    private final FeedMorePictureFilterFragment fragment;

    private FeedMorePictureFilterSubmitListener(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        this.fragment = feedMorePictureFilterFragment;
    }

    public static rx.functions.Action1 create(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        return new FeedMorePictureFilterSubmitListener(feedMorePictureFilterFragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // Only null passes the Void cast, and any other emitted item throws ClassCastException.
        FeedMorePictureFilterFragment.onSubmitClick(this.fragment, (Void) obj);
    }
}
