package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.main.mvp.model.ItemFeedStaggeredModel;

import rx.functions.Action1;

/**
 * Action1 adapter that calls FeedPublishHelper.startPublish for the staggered model captured at
 * creation when a Void signal arrives.
 */
final class StaggeredModelVoidCallback implements Action1 {
    private final FeedPublishHelper helper;
    private final ItemFeedStaggeredModel model;

    private StaggeredModelVoidCallback(FeedPublishHelper helper, ItemFeedStaggeredModel model) {
        this.helper = helper;
        this.model = model;
    }

    public static Action1 create(FeedPublishHelper helper, ItemFeedStaggeredModel model) {
        return new StaggeredModelVoidCallback(helper, model);
    }

    @Override
    public void call(Object value) {
        // The model goes first and the Void value second; the signal itself carries no data.
        this.helper.startPublish(this.model, (Void) value);
    }
}
