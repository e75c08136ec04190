package com.lorrofen.flow.main.helper;

import rx.functions.Action1;

/**
 * Action1 adapter that turns a Void emission into a call to FollowFeedController.refreshSendStatus
 * on the captured controller.
 */
final class FeedVoidCallbackOne implements Action1 {
    private final FollowFeedController controller;

    private FeedVoidCallbackOne(FollowFeedController controller) {
        this.controller = controller;
    }

    public static Action1 create(FollowFeedController controller) {
        return new FeedVoidCallbackOne(controller);
    }

    @Override
    public void call(Object value) {
        // The emitted value carries nothing; it is cast to Void only so the handler's signature
        // matches.
        this.controller.refreshSendStatus((Void) value);
    }
}
