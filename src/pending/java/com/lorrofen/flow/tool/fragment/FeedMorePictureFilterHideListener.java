/*
 * Adapts a value-less Action1 to FeedMorePictureFilterFragment's static onHideClick, passing the
 * fragment captured by create() and the null item.
 */
package com.lorrofen.flow.tool.fragment;

final class FeedMorePictureFilterHideListener implements rx.functions.Action1 {
    private final FeedMorePictureFilterFragment fragment;

    private FeedMorePictureFilterHideListener(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        this.fragment = feedMorePictureFilterFragment;
    }

    public static rx.functions.Action1 create(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        return new FeedMorePictureFilterHideListener(feedMorePictureFilterFragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // A non-null item fails the Void cast with ClassCastException.
        FeedMorePictureFilterFragment.onHideClick(this.fragment, (Void) obj);
    }
}
