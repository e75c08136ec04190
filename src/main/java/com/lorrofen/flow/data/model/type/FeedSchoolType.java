/*
 * School feed scope with codes 1, 2 and 0, and get returns the constant whose code matches, or
 * null for any other code.
 */
package com.lorrofen.flow.data.model.type;

public enum FeedSchoolType {

    School(1),
    NearSchool(2),
    AllSchool(0);

    private int type;

    public int getType() {
        return type;
    }

    private FeedSchoolType(int tab) {
        this.type = tab;
    }

    public static FeedSchoolType get(int type) {
        for (FeedSchoolType feedSchoolType : FeedSchoolType.values()) {
            if (feedSchoolType.getType() == type) {
                return feedSchoolType;
            }
        }
        return null;
    }
}
