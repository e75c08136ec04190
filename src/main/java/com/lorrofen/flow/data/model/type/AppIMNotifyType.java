/*
 * Maps the integer notification codes 9001 to 9009 to named constants, and get turns a code back
 * into its constant by scanning values().
 */
package com.lorrofen.flow.data.model.type;

public enum AppIMNotifyType {

    FOLLOW_FEED(9001),
    NEW_MESSAGE(9002),
    ALL_USER_BROADCAST(9003),
    NEW_CONTACT_FRIEND(9004),
    NEW_SCHOOL_FRIEND(9005),
    NEW_SCHOOL_FEED(9006),
    UPLOAD_IM_LOG(9007),
    NEW_SUBJECT_DRAW(9008),
    DELETE_BOTH_LIKE_MATCH_TIP(9009);

    private int type;

    public int getType() {
        return type;
    }

    private AppIMNotifyType(int type) {
        this.type = type;
    }

    /**
     * Any code outside the declared set, such as get(9010), returns null, so callers must check
     * the result before switching on it.
     */
    public static AppIMNotifyType get(int type) {
        for (AppIMNotifyType feedSchoolType : AppIMNotifyType.values()) {
            if (feedSchoolType.getType() == type) {
                return feedSchoolType;
            }
        }
        return null;
    }
}
