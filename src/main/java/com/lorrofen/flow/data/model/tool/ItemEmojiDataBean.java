/*
 * Serializable emoji record with Lombok accessors and equality over all five fields, so the
 * timestamp and usedCount affect equality.
 */
package com.lorrofen.flow.data.model.tool;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@EqualsAndHashCode
@ToString
public class ItemEmojiDataBean implements Serializable {
    private String emoji;
    private String description;
    private String category;
    private long timestamp;
    private int usedCount;

    /**
     * This is the only constructor, so every instance is built from an emoji string, and the other
     * fields start as null or 0.
     */
    public ItemEmojiDataBean(String emoji) {
        this.emoji = emoji;
    }
}
