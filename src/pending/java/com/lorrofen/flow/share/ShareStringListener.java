/*
 * Callback2 that casts each received value to String and hands it, with the owning FeedVideoShare,
 * to FeedVideoShare.access$12600.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.listener.Callback2;

final class ShareStringListener implements Callback2 {

    /**
     * Lambda argument
     */
    private final FeedVideoShare owner;

    private ShareStringListener(FeedVideoShare owner) {
        this.owner = owner;
    }

    public static Callback2 create(FeedVideoShare owner) {
        return new ShareStringListener(owner);
    }

    @Override
    public void call(Object value) {
        FeedVideoShare.access$12600(owner, (String) value);
    }
}
