/*
 * Feed media kinds keyed by the int values 1, 2 and 10, and getTypeByValue maps a value back to
 * its constant.
 */
package com.lorrofen.flow.data.model.type;

/**
 * feed的类型
 */
public enum FeedListType {
    FEED_PHOTO_TYPE(1),
    FEED_VIDEO_TYPE(2),
    FEED_INTERACTION_VIDEO_TYPE(10); //互动视频

    private final int value;

    public int getValue() {
        return value;
    }

    FeedListType(int value) {
        this.value = value;
    }

    public static FeedListType getTypeByValue(int value) {
        for (FeedListType type : FeedListType.values()) {
            if (value == type.getValue()) {
                return type;
            }
        }

        // Any other value, such as 3, is treated as a photo feed.
        return FEED_PHOTO_TYPE;
    }
}
