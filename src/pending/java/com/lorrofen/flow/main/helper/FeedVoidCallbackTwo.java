package com.lorrofen.flow.main.helper;

import rx.functions.Action1;

/**
 * Action1 adapter that turns a Void emission into a call to FollowFeedController.addSendingFeeds
 * on the captured controller.
 */
final class FeedVoidCallbackTwo implements Action1 {
    private final FollowFeedController controller;

    private FeedVoidCallbackTwo(FollowFeedController controller) {
        this.controller = controller;
    }

    public static Action1 create(FollowFeedController controller) {
        return new FeedVoidCallbackTwo(controller);
    }

    @Override
    public void call(Object value) {
        // The signal carries no payload; the controller decides which sending feeds to add.
        this.controller.addSendingFeeds((Void) value);
    }
}
