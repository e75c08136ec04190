/*
 * Runnable that calls FeedPicturePreviewActivity.runDelayedStart on the activity passed to create.
 * Because the constructor is private, create is the only factory.
 */
package com.lorrofen.flow.tool.activity;

final class DelayedStartRunnable implements Runnable{

    private final FeedPicturePreviewActivity activity;

    private DelayedStartRunnable(FeedPicturePreviewActivity activity){
        this.activity = activity;
    }

    public static Runnable create(FeedPicturePreviewActivity activity){
        return new DelayedStartRunnable(activity);
    }

    @Override
    public void run() {
        FeedPicturePreviewActivity.runDelayedStart(this.activity);
    }
}
