package com.lorrofen.flow.main.helper;

import android.app.Activity;

import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

import rx.functions.Action1;

/**
 * Action1 adapter that, on a Void signal, calls FeedPublishHelper.onShareResult with the activity
 * config, share response result and activity captured at creation.
 */
final class ShareResultCallback implements Action1 {
    private final FeedPublishHelper helper;
    private final FeedShareResponse.ActivityConfigInfo configInfo;
    private final FeedShareResponse.ResponseResult result;
    /**
     * The activity is held strongly for as long as this callback itself is referenced.
     */
    private final Activity activity;

    private ShareResultCallback(FeedPublishHelper helper, FeedShareResponse.ActivityConfigInfo configInfo, FeedShareResponse.ResponseResult result, Activity activity) {
        this.helper = helper;
        this.configInfo = configInfo;
        this.result = result;
        this.activity = activity;
    }

    public static Action1 create(FeedPublishHelper helper, FeedShareResponse.ActivityConfigInfo configInfo, FeedShareResponse.ResponseResult result, Activity activity) {
        return new ShareResultCallback(helper, configInfo, result, activity);
    }

    @Override
    public void call(Object value) {
        // The emitted value is cast to Void and passed last; every real input comes from the
        // captured fields, in constructor order.
        this.helper.onShareResult(this.configInfo, this.result, this.activity, (Void) value);
    }
}
