/*
 * Enumerates statistic categories, each with the string written as a record's type.
 */
package com.lorrofen.flow.statistics;

public enum StatisticsType {
    PUSH("push"),
    BOOT_DURATION("boot_duration"),
    PERMISSION("permission"),
    VIDEO_VIEW("video_view"),
    CLICK("click"),
    RESOURCE_LOADING("resource_loading"),
    SHARE("share"),
    FEED_ACTION("feed_action"),
    FOLLOW_SOURCE("follow_source"),
    STAY_DURATION("stay_duration"),
    NOTICE("notice"),
    VIDEO_FEED_ACTION("video_feed_action"),
    NEW_VIDEO_FEED_ACTION("new_feed_video_action"),
    VIDEO_PLAYER("video_player"),
    KEY_INTERFACE_ELAPSED("keyInterface_elapsed");

    private String type;
    /**
     * A mutable slot for each constant, null until setValue is called; because enum constants are
     * shared singletons, a value set anywhere is seen by every user of that constant.
     */
    private String value;


    StatisticsType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
