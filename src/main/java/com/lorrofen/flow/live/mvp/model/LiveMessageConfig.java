package com.lorrofen.flow.live.mvp.model;

/**
 * Which side of the room a message list belongs to (anchor or audience) and the room it shows.
 */
public class LiveMessageConfig {

    private final boolean anchor;
    private final long roomId;

    public LiveMessageConfig(boolean anchor, long roomId) {
        this.anchor = anchor;
        this.roomId = roomId;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public long getRoomId() {
        return roomId;
    }
}
