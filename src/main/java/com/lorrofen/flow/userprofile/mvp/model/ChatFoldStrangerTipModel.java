/*
 * Field-less CHAT_ITEM_FOLD_TIP entry; all instances compare equal.
 */
package com.lorrofen.flow.userprofile.mvp.model;

public class ChatFoldStrangerTipModel extends ChatDataModel {

    public ChatFoldStrangerTipModel() {
        super(ChatDataType.CHAT_ITEM_FOLD_TIP);
    }
}
