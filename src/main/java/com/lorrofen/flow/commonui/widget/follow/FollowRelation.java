/*
 * Table of follow-button states, where each constant pairs a numeric relation code with an icon
 * drawable and a background drawable. Codes 0 to 4 are the base styles, and the same states plus
 * 100 are the new-style variants, which FollowRelationLayout reaches by adding its offset.
 */
package com.lorrofen.flow.commonui.widget.follow;

import com.lorrofen.flow.commonui.R;

public enum FollowRelation {

    FOLLOW(0, R.drawable.icon_follow, R.drawable.shape_follow_button_bg),
    FOLLOW_NEW_STYLE(100, R.drawable.icon_follow_or, R.drawable.shape_follow_new_button_bg),
    FOLLOWED(1, R.drawable.icon_followed, R.drawable.shape_white_new_button_bg),
    FOLLOWED_NEW_STYLE(101, R.drawable.icon_followed, R.drawable.shape_white_new_button_bg),
    FOLLOW_SAY_HI(4, R.drawable.icon_followed_say_hi, R.drawable.shape_white_new_button_bg),
    FOLLOW_SAY_HI_NEW_STYLE(104, R.drawable.icon_followed_say_hi, R.drawable.shape_white_new_button_bg),
    FOLLOW_BACK(2, R.drawable.icon_follow_back, R.drawable.shape_follow_button_bg),
    FOLLOW_BACK_NEW_STYLE(102, R.drawable.icon_follow_back_or, R.drawable.shape_white_new_button_bg),
    FOLLOWED_MUTUAL(3, R.drawable.icon_followed_mutual, R.drawable.shape_white_new_button_bg),
    FOLLOWED_MUTUAL_NEW_STYLE(103, R.drawable.icon_followed_mutual, R.drawable.shape_white_new_button_bg);

    private final int code;
    /**
     * Holds a drawable resource that FollowRelationLayout shows as the icon image.
     */
    private final int textResId;
    private final int backgroundResId;

    public int getCode() {
        return code;
    }

    public int getTextResId() {
        return textResId;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    FollowRelation(int code, int textResId, int backgroundResId) {
        this.code = code;
        this.textResId = textResId;
        this.backgroundResId = backgroundResId;
    }

    /**
     * Linear scan by code; any code without a constant, such as 5 or -1, returns FOLLOW rather
     * than null.
     */
    public static FollowRelation get(int code) {
        for (FollowRelation tvEnum : values()) {
            if (tvEnum.code == code)
                return tvEnum;
        }

        return FOLLOW;
    }
}
