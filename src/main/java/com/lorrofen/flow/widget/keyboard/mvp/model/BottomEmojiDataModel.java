/*
 * Base of the two emoji row models. Its constructor is package-private, so only classes in this
 * package can supply a Type.
 */
package com.lorrofen.flow.widget.keyboard.mvp.model;

import java.io.Serializable;

public abstract class BottomEmojiDataModel implements Serializable {

    private BottomEmojiDataModel.Type type;

    public Type getType() {
        return type;
    }

    BottomEmojiDataModel(BottomEmojiDataModel.Type type) {
        this.type = type;
    }

    public static enum Type {
        /** 最常用的表情 */
        OFTEN_USED_EMOJI,
        /** 全部表情 */
        ITEM_ALL_EMOJI
    }
}
