/*
 * Chat tip codes 1 to 7 as constants, and get turns an int back into a constant by comparing it
 * with each stored code.
 */
package com.lorrofen.flow.data.model.type;

public enum ChatTipType {

    JOIN_BLACK_LIST(1),
    REMOVE_BLACK_LIST(2),
    BANNED_ONE_DAY(3),
    BANNED_ONE_WEEK(4),
    //超过上限人数
    ACCOST_UPPER_COUNT(5),

    //搭讪聊天人数达到上限
    ACCOST_UPPER_PEOPLE(6),

    //聊天用户已经不存在
    CHAT_USER_NOT_EXIST(7);

    private int chatTipType;

    public int getChatTipType() {
        return chatTipType;
    }

    private ChatTipType(int chatTipType) {
        this.chatTipType = chatTipType;
    }

    public static ChatTipType get(int chatTipType) {
        for (ChatTipType chatTipTypes : ChatTipType.values()) {
            if (chatTipTypes.getChatTipType() == chatTipType) {
                return chatTipTypes;
            }
        }
        // A code with no constant, such as 0 or 8, yields null rather than a default.
        return null;
    }
}
