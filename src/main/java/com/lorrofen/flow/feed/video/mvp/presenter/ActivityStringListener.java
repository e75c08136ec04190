/*
 * Adapts a FeedRemovalListener callback to a static presenter call: removeFeed hands its string,
 * plus the activity captured at creation, to FeedBottomPresenter.finishWithAnim.
 */
package com.lorrofen.flow.feed.video.mvp.presenter;

import android.app.Activity;

import com.lorrofen.flow.listener.FeedRemovalListener;

final class ActivityStringListener implements FeedRemovalListener {

    private final Activity activity;

    private ActivityStringListener(Activity activity) {
        this.activity = activity;
    }

    public static FeedRemovalListener create(Activity activity) {
        return new ActivityStringListener(activity);
    }

    @Override
    public void removeFeed(String s) {
        FeedBottomPresenter.finishWithAnim(activity, s);
    }
}
