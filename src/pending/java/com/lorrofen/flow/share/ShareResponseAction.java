package com.lorrofen.flow.share;

import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

import rx.functions.Action1;

/**
 * Action1 that forwards a share response to the owner, together with a follow-up action and text
 * captured at creation.
 */
final class ShareResponseAction implements Action1 {

    /**
     * Lambda argument
     */
    private final FeedVideoShare owner;

    /**
     * Lambda argument
     */
    private final Action1 action;

    /**
     * Lambda argument
     */
    private final String text;

    private ShareResponseAction(FeedVideoShare owner, Action1 action, String text) {
        this.owner = owner;
        this.action = action;
        this.text = text;
    }

    public static Action1 create(FeedVideoShare owner, Action1 action, String text) {
        return new ShareResponseAction(owner, action, text);
    }

    @Override
    public void call(Object value) {
        // The source must emit a FeedShareResponse.ResponseResult, or the cast throws
        // ClassCastException.
        FeedVideoShare.access$13000(owner, action, text, (FeedShareResponse.ResponseResult) value);
    }
}
