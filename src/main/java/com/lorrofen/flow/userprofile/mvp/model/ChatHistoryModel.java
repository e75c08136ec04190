/*
 * Common chat list entry (CHAT_ITEM_COMMON) that holds one IM message, its unread count and
 * whether it came from the folded message page. Only the constructor sets these fields, but
 * fromFoldMessagePage is package-private, so classes in this package can still change it.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatHistoryModel extends ChatDataModel {

    private IMMessage message;
    private int unReadMsgCount;
    boolean fromFoldMessagePage;

    public IMMessage getMessage() {
        return message;
    }

    public int getUnReadMsgCount() {
        return unReadMsgCount;
    }

    public boolean isFromFoldMessagePage() {
        return fromFoldMessagePage;
    }

    public ChatHistoryModel( IMMessage message, int unReadMsgCount, boolean fromFoldMessagePage ) {
        super(ChatDataType.CHAT_ITEM_COMMON);
        this.message = message;
        this.unReadMsgCount = unReadMsgCount;
        this.fromFoldMessagePage = fromFoldMessagePage;
    }

}
