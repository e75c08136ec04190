/*
 * Carries one feed id string, set by the constructor and exposed only through getFeedId.
 */
package com.lorrofen.flow.data.event;

/**
 * <p>
 *     BIBI短视频信息流 分享
 * </p>
 */

public class BibiFeedShareEvent {

    private String feedId;

    public BibiFeedShareEvent(String feedId) {
        this.feedId = feedId;
    }

    public String getFeedId() {
        return feedId;
    }
}
