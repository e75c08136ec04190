/*
 * Message content kinds whose string code is identical to the constant name. getMessageContentType
 * turns an incoming string back into a constant by comparing it against each code in declaration
 * order. Unlike valueOf, it returns null instead of throwing when nothing matches.
 */
package com.lorrofen.flow.data.model.type;

public enum MessageContentType {

    NT_INHOUSE_LETTER_SUBMISSION_ONE_DAY("NT_INHOUSE_LETTER_SUBMISSION_ONE_DAY"),
    NT_INHOUSE_LETTER_SUBMISSION_ONE_WEEKEND("NT_INHOUSE_LETTER_SUBMISSION_ONE_WEEKEND"),
    NT_INHOUSE_LETTER_COMMENT_FORBID_ONE_DAY("NT_INHOUSE_LETTER_COMMENT_FORBID_ONE_DAY"),
    NT_INHOUSE_LETTER_COMMENT_FORBID_ONE_WEEKEND("NT_INHOUSE_LETTER_COMMENT_FORBID_ONE_WEEKEND"),
    NT_INHOUSE_LETTER("NT_INHOUSE_LETTER"),
    NT_INHOUSE_LETTER_CONTENT_DELETE_TO_COMPLAINANT("NT_INHOUSE_LETTER_CONTENT_DELETE_TO_COMPLAINANT"),
    NT_INHOUSE_LETTER_CONTENT_DELETE("NT_INHOUSE_LETTER_CONTENT_DELETE"),
    NT_INHOUSE_LETTER_COMMENT_DELETE("NT_INHOUSE_LETTER_COMMENT_DELETE"),
    NT_INHOUSE_LETTER_HIGHLIGHT("NT_INHOUSE_LETTER_HIGHLIGHT"),
    NT_INHOUSE_LETTER_COMMENT_SELF_LOOK("NT_INHOUSE_LETTER_COMMENT_SELF_LOOK"),
    CHAT_SUBMISSION_ONE_DAY("CHAT_SUBMISSION_ONE_DAY"),
    CHAT_SUBMISSION_ONE_WEEKEND("CHAT_SUBMISSION_ONE_WEEKEND"),
    CHAT_SUBMISSION_ONE_WEEKEND_TO_COMPLAINANT("CHAT_SUBMISSION_ONE_WEEKEND_TO_COMPLAINANT"),
    CHAT_SUBMISSION_ONE_DAY_TO_COMPLAINANT("CHAT_SUBMISSION_ONE_DAY_TO_COMPLAINANT"),
    NT_FOLLOW("NT_FOLLOW"),
    NT_LIKE("NT_LIKE"),
    BEEP_FEED_LIKE("BEEP_FEED_LIKE"),
    NT_LIKE_GROUP_BY_USER("NT_LIKE_GROUP_BY_USER"),
    NT_AT("NT_AT"),
    NT_COMMENT("NT_COMMENT"),
    NT_COMMENT_REPLY("NT_COMMENT_REPLY"),
    NT_COMMENT_AT("NT_COMMENT_AT"),
    NT_COMMENT_LIKE("NT_COMMENT_LIKE"),
    RED_INHOUSE_LETTER("RED_INHOUSE_LETTER"),
    NT_HEAD_KIKE("NT_HEAD_KIKE"),
    NT_CONTACT_NEW_USER("NT_CONTACT_NEW_USER");

    /**
     * Every constant passes a non-null literal here, which getMessageContentType needs because it
     * calls equals on this value.
     */
    private String type;

    public String getType() {
        return type;
    }

    private MessageContentType(String type) {
        this.type = type;
    }


    /**
     * The match is exact and case-sensitive, so "nt_like" gives null, and a null argument also
     * gives null because equals(null) is false.
     */
    public static MessageContentType getMessageContentType(String messageContentType) {
        for (MessageContentType contentType : MessageContentType.values()) {
            if (contentType.getType().equals(messageContentType)) {
                return contentType;
            }
        }
        return null;
    }
}
