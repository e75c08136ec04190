/*
 * Field-less CHAT_ITEM_HEADER entry; by inherited equality, all instances are equal.
 */
package com.lorrofen.flow.userprofile.mvp.model;

public class ChatHeaderModel extends ChatDataModel {

    public ChatHeaderModel() {
        super(ChatDataType.CHAT_ITEM_HEADER);

    }
}
