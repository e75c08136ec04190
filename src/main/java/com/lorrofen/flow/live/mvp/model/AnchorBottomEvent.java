package com.lorrofen.flow.live.mvp.model;

/**
 * The live that just started, with the url it is pushed to, for the anchor's bottom bar.
 */
public class AnchorBottomEvent {

    private final String liveUrl;
    private final long liveId;

    public AnchorBottomEvent(String liveUrl, long liveId) {
        this.liveUrl = liveUrl;
        this.liveId = liveId;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public long getLiveId() {
        return liveId;
    }
}
