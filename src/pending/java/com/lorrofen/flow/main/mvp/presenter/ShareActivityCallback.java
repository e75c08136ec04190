/*
 * Adapts an RxJava Action1 to ItemSendFeedStatusPresenter.showActivityConfirm. It carries an
 * activity config, a share response result and the host Activity so that a later event can show
 * the confirm step with them.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.app.Activity;

import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

import rx.functions.Action1;

final class ShareActivityCallback implements Action1 {

    private final ItemSendFeedStatusPresenter presenter;
    /**
     * Config info and result come from a FeedShareResponse, and both are passed on untouched when
     * the action fires.
     */
    private final FeedShareResponse.ActivityConfigInfo info;
    private final FeedShareResponse.ResponseResult result;
    private final Activity activity;

    private ShareActivityCallback(ItemSendFeedStatusPresenter presenter, FeedShareResponse.ActivityConfigInfo info,
                                  FeedShareResponse.ResponseResult result, Activity activity) {
        this.presenter = presenter;
        this.info = info;
        this.result = result;
        this.activity = activity;
    }

    public static Action1 create(ItemSendFeedStatusPresenter presenter,
                           FeedShareResponse.ActivityConfigInfo info, FeedShareResponse.ResponseResult result, Activity activity) {
        return new ShareActivityCallback(presenter, info, result, activity);
    }

    @Override
    public void call(Object ignore) {
        // The event value is only cast to Void and then ignored by the handler; a non-null value
        // of another type throws ClassCastException.
        ItemSendFeedStatusPresenter.showActivityConfirm(presenter, info, result, activity, (Void)ignore);
    }
}
