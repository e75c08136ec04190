/*
 * List entry of type CHAT_ITEM_FOLD_STRANGER that groups folded stranger messages with a total
 * unread count. The list reference is stored as given and returned directly, so changes made
 * through the getter affect this model. Only the count has a setter.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.LinkedList;

public class ChatFoldStrangerModel extends ChatDataModel {

    private LinkedList<IMMessage> foldStrangerMessageList;

    private int totalUnreadCount;

    public LinkedList<IMMessage> getFoldStrangerMessageList() {
        return foldStrangerMessageList;
    }

    public int getTotalUnreadCount() {
        return totalUnreadCount;
    }

    public void setTotalUnreadCount(int totalUnreadCount) {
        this.totalUnreadCount = totalUnreadCount;
    }

    public ChatFoldStrangerModel(LinkedList<IMMessage> foldStrangerMessageList, int totalUnreadCount) {
        super(ChatDataType.CHAT_ITEM_FOLD_STRANGER);
        this.totalUnreadCount = totalUnreadCount;
        this.foldStrangerMessageList = foldStrangerMessageList;
    }
}
