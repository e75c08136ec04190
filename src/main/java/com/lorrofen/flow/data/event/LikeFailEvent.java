/*
 * Carries a failure flag and a feed id. The false initializer on isLikeFail is always replaced,
 * because the only constructor assigns that field.
 */
package com.lorrofen.flow.data.event;

/**
 * <p>
 *     Feed点赞失败主页更新数据
 * </p>
 */

public class LikeFailEvent {

    public LikeFailEvent(boolean isLikeFail,String feedId) {
        this.isLikeFail = isLikeFail;
        this.feedId = feedId;
    }
    public boolean isLikeFail() {
        return isLikeFail;
    }

    public String getFeedId() {
        return feedId;
    }

    private boolean isLikeFail = false;
    private String feedId;

}
