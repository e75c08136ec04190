/*
 * Plain int flags for special-follow state, using -1, 0 and 1 as the three values.
 */
package com.lorrofen.flow.data.model.type;

public class SpecialFollowType {
    public static final int SPECIAL_FOLLOW_GONE = -1;
    public static final int SPECIAL_FOLLOW_NOT = 0;
    public static final int SPECIAL_FOLLOW_HAS = 1;
}
