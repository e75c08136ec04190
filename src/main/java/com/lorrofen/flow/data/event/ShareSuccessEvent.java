/*
 * Carries a feed id and a count as public, mutable fields with no getters.
 */
package com.lorrofen.flow.data.event;

public class ShareSuccessEvent {
    public String feedId;
    public int count;

    public ShareSuccessEvent(String feedId, int count) {
        this.feedId = feedId;
        this.count = count;
    }
}
