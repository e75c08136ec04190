/*
 * Wraps EditFeedPictureFragment's static onDelayedRun handler in a Runnable bound to one fragment,
 * so it can be used wherever a Runnable is accepted.
 */
package com.lorrofen.flow.tool.fragment;

final class EditFeedPictureRunnable implements Runnable {
    private final EditFeedPictureFragment fragment;

    private EditFeedPictureRunnable(EditFeedPictureFragment editFeedPictureFragment) {
        this.fragment = editFeedPictureFragment;
    }

    public static Runnable create(EditFeedPictureFragment editFeedPictureFragment) {
        return new EditFeedPictureRunnable(editFeedPictureFragment);
    }

    @Override // java.lang.Runnable
    public void run() {
        // Runs on whatever thread executes the Runnable, since nothing here switches threads.
        EditFeedPictureFragment.onDelayedRun(this.fragment);
    }
}
