/*
 * Empty-state card variants for the follow feed, each tied to an int value from 0 to 6, and get
 * converts a value back by a linear search over values().
 */
package com.lorrofen.flow.data.model.type;

public enum EmptyFollowCardType {
    //特殊类型 本状态表示不要显示
    EMPTY_FOLLOW_NONE(0),
    //正常卡片类型 需要展示
    EMPTY_FOLLOW_SHOW_CARD(1),
    //点击回到个人主页
    EMPTY_FOLLOW_HAS_SELF_FEED(2),
    //"推荐"tab，点击"去发现有趣的人"
    EMPTY_FOLLOW_HAS_FOLLOW_USER_BUT_NOTHING(3),
    //"推荐"tab，点击"刷新"
    EMPTY_FOLLOW_HAS_FOLLOW_USER_AND_HAS_SELF_FEED(4),
    //"推荐"tab无关注用户
    EMPTY_FOLLOW_SHOW_FOLLOW_BUTTON(5),
    //'推荐'tab无关注用户+有个人作品
    EMPTY_FOLLOW_HIDE_FOLLOW_BUTTON(6);

    private final int value;

    public int getValue() {
        return value;
    }

    EmptyFollowCardType(int value) {
        this.value = value;
    }

    public static EmptyFollowCardType get(int value) {
        for (EmptyFollowCardType emptyFollowCardType : EmptyFollowCardType.values()) {
            if (emptyFollowCardType.getValue() == value) {
                return emptyFollowCardType;
            }
        }
        // Unmatched values map to EMPTY_FOLLOW_NONE, the do-not-show state, so get(7) hides the
        // card instead of returning null.
        return EMPTY_FOLLOW_NONE;
    }
}
