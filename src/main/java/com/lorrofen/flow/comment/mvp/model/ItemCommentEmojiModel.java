/*
 * Holds one emoji string plus the total number of emoji in its row. EmojiItemPresenter divides the
 * usable screen width by that count to size each cell.
 */
package com.lorrofen.flow.comment.mvp.model;

import java.io.Serializable;

public class ItemCommentEmojiModel implements Serializable{
    private String emojiUnicode;
    public String getEmojiUnicode() {
        return emojiUnicode;
    }

    private int emojiCount = 0;
    public int getEmojiCount() {
        return emojiCount;
    }

    public ItemCommentEmojiModel(String emojiUnicode, int emojiCount) {
        this.emojiUnicode = emojiUnicode;
        this.emojiCount = emojiCount;
    }
}
