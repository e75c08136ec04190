/*
 * Data for one public-screen message: text, sender name, avatar, anchor flag, view count, sender
 * ID and a muted user ID, plus a nested holder for like and online counts.
 */
package com.lorrofen.flow.data.model.live.entity;

import lombok.Data;

/**
 * 公屏消息数据实体类
 */
@Data
public class SendMessageInfo {

    private String messageText;
    private boolean anchorFlag;
    private String nickName;
    private String avatarObjectKey;
    private String avatarPath;
    private int viewCount;
    private long sendMessageUserId;
    private PushCountData pushCountData;
    private long mutedUserId;

    @Data
    public static class PushCountData {

        //在线点赞数
        private int likeCount;
        //观众在线数
        private int onlineCount;
        //在线还是点赞
        private String src;
    }

    /**
     * Sets only four fields, so avatarPath and pushCountData stay null and the numeric fields stay
     * 0 until their setters fill them.
     */
    public SendMessageInfo(String messageText, String nickName, String avatarObjectKey, boolean anchorFlag) {
        this.messageText = messageText;
        this.anchorFlag = anchorFlag;
        this.nickName = nickName;
        this.avatarObjectKey = avatarObjectKey;
    }
}
