/*
 * Lists the follow, fans, other-user follow and topic list pages, each with a numeric page value
 * and display text.
 */
package com.lorrofen.flow.userprofile.type;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;

public enum PageType {
    /**
     * 关注列表
     */
    FOLLOW(0, ResourceUtils.getString(R.string.text_follow)),
    /**
     * 粉丝列表
     */
    FANS(1, ResourceUtils.getString(R.string.text_fans)),
    /**
     * 其他人的关注列表
     */
    USER_FOLLOW(2, ""),
    /**
     * 话题列表
     */
    TOPIC_LIST(3, "");

    /**
     * Page values 0 to 3 follow declaration order. The text for FOLLOW and FANS is resolved once,
     * when the enum class initializes; the other two are empty.
     */
    private int pageValue;
    private String typeText;

    public int getPageValue() {
        return pageValue;
    }

    public String getTypeText() {
        return typeText;
    }

    PageType(int pageValue, String typeText) {
        this.pageValue = pageValue;
        this.typeText = typeText;
    }
}
