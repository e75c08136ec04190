/*
 * Carries a feed id and an int type; the constructor accepts any int, not only the four TYPE_
 * constants, and nothing can change either field afterwards.
 */
package com.lorrofen.flow.data.event;

public class ZanCaiEvent {
    public static final int TYPE_ZAN = 1;
    public static final int TYPE_CANCEL_ZAN = 2;
    public static final int TYPE_CAI = 3;
    public static final int TYPE_CANCEL_CAI = 4;
    private int type;

    public int getType() {
        return type;
    }

    public String getFeedId() {
        return feedId;
    }

    private String feedId;

    public ZanCaiEvent(int type, String feedId) {
        this.type = type;
        this.feedId = feedId;
    }
}
