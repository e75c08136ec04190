/*
 * Runnable that calls FeedPicturePreviewActivity.runExitAnimation on the activity passed to
 * create. Because the constructor is private, create is the only factory.
 */
package com.lorrofen.flow.tool.activity;

final class ExitAnimationRunnable implements Runnable{

    private final FeedPicturePreviewActivity activity;

    private ExitAnimationRunnable(FeedPicturePreviewActivity activity){
        this.activity = activity;
    }

    public static Runnable create(FeedPicturePreviewActivity activity){
        return new ExitAnimationRunnable(activity);
    }

    @Override
    public void run() {
        FeedPicturePreviewActivity.runExitAnimation(this.activity);
    }
}
