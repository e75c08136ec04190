/*
 * Smaller counterpart of FollowRelation, used when FollowRelationLayout is not in its default
 * mode. The same codes map to small icons and 12-suffixed backgrounds, while the 100-range codes
 * use the larger new-style icons. It has no constant for code 4 or 104, so those states fall back
 * to FOLLOW.
 */
package com.lorrofen.flow.commonui.widget.follow;

import com.lorrofen.flow.commonui.R;

public enum FollowRelationSmall {

    /**
     * Returned by get for any unmatched code, so it doubles as the default.
     */
    FOLLOW(0, R.drawable.icon_small_follow, R.drawable.shape_orange_button_12_bg),
    FOLLOW_TITLE(100, R.drawable.icon_follow_or, R.drawable.shape_orange_new_button_12_bg),
    FOLLOWED(1, R.drawable.icon_small_followed, R.drawable.shape_white_button_12_bg),
    FOLLOWED_NEW_STYLE(101, R.drawable.icon_followed, R.drawable.shape_white_button_12_bg),
    FOLLOW_BACK(2, R.drawable.icon_small_follow_back, R.drawable.shape_orange_button_12_bg),
    FOLLOW_BACK_TITLE(102, R.drawable.icon_follow_back_or, R.drawable.shape_orange_new_button_12_bg),
    FOLLOWED_MUTUAL(3, R.drawable.icon_small_followed_mutual, R.drawable.shape_white_button_12_bg),
    FOLLOWED_MUTUAL_NEW_STYLE(103, R.drawable.icon_followed_mutual, R.drawable.shape_white_button_12_bg);

    private final int code;
    private final int textResId;
    private final int backgroundResId;

    public int getTextResId() {
        return textResId;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    FollowRelationSmall(int code, int textResId, int backgroundResId) {
        this.code = code;
        this.textResId = textResId;
        this.backgroundResId = backgroundResId;
    }

    /**
     * Returns the first constant whose code matches, else FOLLOW; for example, get(104) returns
     * FOLLOW because no constant carries 104.
     */
    public static FollowRelationSmall get(int code) {
        for (FollowRelationSmall tvEnum : values()) {
            if (tvEnum.code == code)
                return tvEnum;
        }

        return FOLLOW;
    }
}
