/*
 * Removal listener for the share dialog: when the dialog reports the feed removed, the host
 * activity is finished with the main transition. The feed id is not used.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.app.Activity;

import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.utils.ActivityLauncher;

final class ShareToastAction implements FeedRemovalListener {

    private final Activity activity;

    private ShareToastAction(Activity activity) {
        this.activity = activity;
    }

    public static FeedRemovalListener create(Activity activity) {
        return new ShareToastAction(activity);
    }

    @Override
    public void removeFeed(String feedId) {
        ActivityLauncher.finishWithMainAnim(activity);
    }
}
