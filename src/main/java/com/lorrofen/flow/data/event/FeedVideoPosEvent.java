/*
 * Records a playback position as a long alongside an int index within the feed. Both fields are
 * public and also have setters, so one instance can be changed and reused after construction. The
 * constructor takes the playback position first and the feed index second.
 */
package com.lorrofen.flow.data.event;

/**
 * <p>
 *     Feed流视频位置
 * </p>
 */

public class FeedVideoPosEvent {
    public long currentPosition;
    public int positionInFeed;

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getPositionInFeed() {
        return positionInFeed;
    }

    public void setPositionInFeed(int positionInFeed) {
        this.positionInFeed = positionInFeed;
    }

    public FeedVideoPosEvent(long currentPosition,int positionInFeed){
        this.currentPosition=currentPosition;
        this.positionInFeed=positionInFeed;
    }
}
