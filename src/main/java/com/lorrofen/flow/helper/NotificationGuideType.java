/*
 * Names each point in the app where the notification guide can appear. Each constant's key string
 * is the map key under which that guide's last-shown record is stored and looked up.
 */
package com.lorrofen.flow.helper;

public enum NotificationGuideType {
    /**
     * 发布feed之后的引导
     */
    AFTER_SEND_FEED("after_send_feed"),

    /**
     * 发消息成功之后的引导
     */
    AFTER_SEND_CHAT("after_send_chat"),

    /**
     * 回复消息成功之后的引导
     */
    AFTER_SEND_COMMENT("after_send_comment"),

    /**
     * 刷新城市之后的引导
     */
    REFRESH_CITY("refresh_city"),
    /**
     * 关注他人（头像）的引导
     */
    FOLLOW_OTHER("follow_other"),
    /**
     * 左右划Feed的引导
     */
    SWIPE_LOOK_FRIEND("swipe_look_friend");


    private String key;

    public String getKey() {
        return key;
    }

    NotificationGuideType(String key) {
        this.key = key;
    }
}
