package com.lorrofen.flow.main.listener;

/**
 * Description : 推荐关注操作相关回调
 *
 */
public interface RecommendFollowCallback {

    /**
     * 关注一个用户
     */
    void followUser(long followUserId);

    /**
     * 取消关注一个用户
     */
    void unfollowUser(long unFollowUserId);

    /**
     * 删除一个推荐
     */
    void removeUser(long userId);

    /**
     * 显示列表为空的views
     */
    void showEmpty();


    /**
     * 加一个关注信息
     */
    void followUserFrom(long userId, String name);

    /**
     * 重新请求接口刷新推荐列表
     */
    void refreshFollowList();
}
