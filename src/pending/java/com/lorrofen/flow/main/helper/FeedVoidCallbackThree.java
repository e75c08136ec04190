package com.lorrofen.flow.main.helper;

import rx.functions.Action1;

/**
 * Action1 adapter that turns a Void emission into a call to FollowFeedController.onFeedsRefreshed
 * on the captured controller.
 */
final class FeedVoidCallbackThree implements Action1 {
    private final FollowFeedController controller;

    private FeedVoidCallbackThree(FollowFeedController controller) {
        this.controller = controller;
    }

    public static Action1 create(FollowFeedController controller) {
        return new FeedVoidCallbackThree(controller);
    }

    @Override
    public void call(Object value) {
        // Each emission triggers one call; the Void value is forwarded unchanged and holds no
        // data.
        this.controller.onFeedsRefreshed((Void) value);
    }
}
