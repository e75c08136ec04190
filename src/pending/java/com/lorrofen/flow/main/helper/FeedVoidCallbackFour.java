package com.lorrofen.flow.main.helper;

import rx.functions.Action1;

/**
 * Action1 adapter that turns a Void emission into a call to
 * FollowFeedController.onSendFeedsUpdated on the captured controller.
 */
final class FeedVoidCallbackFour implements Action1 {
    private final FollowFeedController controller;

    private FeedVoidCallbackFour(FollowFeedController controller) {
        this.controller = controller;
    }

    public static Action1 create(FollowFeedController controller) {
        return new FeedVoidCallbackFour(controller);
    }

    @Override
    public void call(Object value) {
        // Only the arrival of the signal matters; the value itself is cast to Void and forwarded.
        this.controller.onSendFeedsUpdated((Void) value);
    }
}
