/*
 * Runnable that calls FeedPicturePreviewActivity.runEnterAnimation on the activity passed to
 * create. Because the constructor is private, create is the only factory.
 */
package com.lorrofen.flow.tool.activity;

final class EnterAnimationRunnable implements Runnable{

    private final FeedPicturePreviewActivity activity;

    private EnterAnimationRunnable(FeedPicturePreviewActivity activity){
        this.activity = activity;
    }

    public static Runnable create(FeedPicturePreviewActivity activity){
        return new EnterAnimationRunnable(activity);
    }

    @Override
    public void run() {
        FeedPicturePreviewActivity.runEnterAnimation(this.activity);
    }
}
