/*
 * Carries one feed id string, fixed by the constructor and read through getFeedId; null is not
 * rejected.
 */
package com.lorrofen.flow.data.event;

/**
 * <p>
 *     删除BIBI短视频信息流视频
 * </p>
 */

public class DeleteItemBibiFeedEvent {

    private String feedId;

    public DeleteItemBibiFeedEvent(String feedId) {
        this.feedId = feedId;
    }

    public String getFeedId() {
        return feedId;
    }

}
