package com.lorrofen.flow.live.mvp.model;

/**
 * A live ended, with the number of people who watched it.
 */
public class LiveFinishEvent {

    private final int audienceCount;

    public LiveFinishEvent(int audienceCount) {
        this.audienceCount = audienceCount;
    }

    public int getAudienceCount() {
        return audienceCount;
    }
}
