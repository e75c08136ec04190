/*
 * Runnable that calls FeedMorePictureFilterFragment.AnonymousClass3.hidePreviewIfTouchHeld with
 * the owner captured at creation. This lets the call be queued and run later.
 */
package com.lorrofen.flow.tool.fragment;

final class FeedMorePictureFilterRunnable implements Runnable {
    private final FeedMorePictureFilterFragment.AnonymousClass3 fragment;

    private FeedMorePictureFilterRunnable(FeedMorePictureFilterFragment.AnonymousClass3 owner) {
        this.fragment = owner;
    }

    public static Runnable create(FeedMorePictureFilterFragment.AnonymousClass3 owner) {
        return new FeedMorePictureFilterRunnable(owner);
    }

    @Override // java.lang.Runnable
    public void run() {
        FeedMorePictureFilterFragment.AnonymousClass3.hidePreviewIfTouchHeld(this.fragment);
    }
}
