package com.lorrofen.flow.live.mvp.model;

/**
 * The live that just started, for the anchor's header.
 */
public class AnchorTopEvent {

    private final long liveId;

    public AnchorTopEvent(long liveId) {
        this.liveId = liveId;
    }

    public long getLiveId() {
        return liveId;
    }
}
