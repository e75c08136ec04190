package com.lorrofen.flow.commonui.edittext.model;

/**
 * The kinds of tag a text field knows, each by the character that starts it.
 */
public enum HashTagType {
    AT('@'),
    TOPIC('#');

    private final char hashTag;

    HashTagType(char hashTag) {
        this.hashTag = hashTag;
    }

    public char getHashTag() {
        return hashTag;
    }

    /** The type that the character starts, or null. */
    public static HashTagType get(char hashTag) {
        for (HashTagType type : values()) {
            if (type.hashTag == hashTag) {
                return type;
            }
        }
        return null;
    }
}
