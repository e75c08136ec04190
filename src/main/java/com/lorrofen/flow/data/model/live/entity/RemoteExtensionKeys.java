/*
 * Holds the string keys used in custom message fields, and a nested enum that turns integer codes
 * from chat room custom notifications into named events. Codes 1 to 5 cover notices, online
 * counts, live end, notice icon clicks and muting. Codes from 100000 cover the anchor pusher's
 * weak network, recovery, background, foreground and failure states, and 200000 marks a like
 * effect. Callers turn a received code into a constant with ChatRoomModel.get and must handle null
 * for unknown codes.
 */
package com.lorrofen.flow.data.model.live.entity;

/**
 * 自定义消息字段key集合
 */

public class RemoteExtensionKeys {

    public static final String KEY_ANCHOR_NIM_ID = "anchorNIMID";

    public static final String KEY_ANCHOR_FLAG = "anchorFlag";

    /**
     * The values like and online match the two cases that the src field of
     * SendMessageInfo.PushCountData tells apart.
     */
    public static final String KEY_LIKE_TYPE_SRC = "like";

    public static final String KEY_ONLINE_TYPE_SRC = "online";

    public static final String KEY_CUSTOMER_MESSAGE_TYPE = "type";

    public static final String KEY_CUSTOMER_MESSAGE_CONTENT = "content";

    public static final String KEY_CHAT_NOTICE_TIP = "chatNotice";

    public static final String KEY_CHAT_STUDENT_TIP_TEXT = "chatStudentTipText";

    public static final String KEY_STUDENT_SAY_HI_MESSAGE = "studentSayHiMessage";

    public static final String KEY_SEND_MESSAGE_USER_ID = "userId";

    public static final String KEY_SEND_MESSAGE_AVATAR = "avatar";

    public static final String KEY_SEND_MESSAGE_NICKNAME = "nickName";

    public static final String KEY_SEND_MESSAGE_VIP_USER = "vipUser";

    public static final String KEY_CUSTOM_NOTIFICATION_DATA = "attachObj";

    public static final String KEY_MARK_FORBIDDEN_MESSAGE = "markForbiddenMessage";

    /**
     * enum of custom notification, receiving from chat room
     */
    public enum ChatRoomModel {

        //push notice
        PushNoticeType(1),

        //push online count
        PushCountType(2),

        //push end live
        PushEndLive(3),

        //push notice icon opt click
        PushNoticeIconLive(4),

        //push mute user
        PushMuteType(5),

        //直播过程中网络较弱
        PushAnchorNetworkPoor(100000),

        //断网后重连恢复
        PushAnchorNetworkRecovery(100001),

        //推流进入后台
        PushAnchorInBackground(100002),

        //推流进入前台
        PushAnchorInForeground(100003),

        //推流失败
        PushAnchorPusherFail(100004),

        //点赞每次爱心效果类型
        PushLikeEffectType(200000);


        private final int type;

        ChatRoomModel(int type) {
            this.type = type;
        }

        /**
         * Scans every constant in order; for example get(100002) returns PushAnchorInBackground,
         * while get(6) returns null.
         */
        public static ChatRoomModel get(int type) {
            for(ChatRoomModel model : ChatRoomModel.values()){
                if(model.getType() == type){
                    return model;
                }
            }
            return null;
        }

        public int getType() {
            return type;
        }

    }
}
