/*
 * Runnable that calls FeedVideoEditFragment.AnonymousClass4.notifyIfTouchHeld with the owner
 * captured at creation. This lets the check be queued and run later.
 */
package com.lorrofen.flow.tool.fragment;

final class FeedVideoEditFragmentRunnable implements Runnable {
    private final FeedVideoEditFragment.AnonymousClass4 fragment;

    private FeedVideoEditFragmentRunnable(FeedVideoEditFragment.AnonymousClass4 owner) {
        this.fragment = owner;
    }

    public static Runnable create(FeedVideoEditFragment.AnonymousClass4 owner) {
        return new FeedVideoEditFragmentRunnable(owner);
    }

    @Override // java.lang.Runnable
    public void run() {
        FeedVideoEditFragment.AnonymousClass4.notifyIfTouchHeld(this.fragment);
    }
}
