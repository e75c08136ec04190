/*
 * Adapts a value-less Action1 to FeedMorePictureFilterFragment's static onShowClick, with the
 * fragment supplied to create().
 */
package com.lorrofen.flow.tool.fragment;

final class FeedMorePictureFilterShowListener implements rx.functions.Action1 {
    private final FeedMorePictureFilterFragment fragment;

    private FeedMorePictureFilterShowListener(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        this.fragment = feedMorePictureFilterFragment;
    }

    public static rx.functions.Action1 create(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        return new FeedMorePictureFilterShowListener(feedMorePictureFilterFragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // A non-null emitted item fails the Void cast with ClassCastException before onShowClick
        // is reached.
        FeedMorePictureFilterFragment.onShowClick(this.fragment, (Void) obj);
    }
}
