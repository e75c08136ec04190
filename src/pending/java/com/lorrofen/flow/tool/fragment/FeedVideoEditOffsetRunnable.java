/*
 * Runnable that sets the filter alpha presenter's progress to an offset captured at creation.
 * filterAlphaPresenter must be set by the time the task runs, or it throws.
 */
package com.lorrofen.flow.tool.fragment;

final class FeedVideoEditOffsetRunnable implements Runnable {
    private final FeedVideoEditFragment fragment;
    private final float offset;

    private FeedVideoEditOffsetRunnable(FeedVideoEditFragment feedVideoEditFragment, float offset) {
        this.fragment = feedVideoEditFragment;
        this.offset = offset;
    }

    public static Runnable create(FeedVideoEditFragment feedVideoEditFragment, float offset) {
        return new FeedVideoEditOffsetRunnable(feedVideoEditFragment, offset);
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.filterAlphaPresenter.setProgress(this.offset);
    }
}
