/*
 * Maps each recommended user to that user's nickname in the Rx chain that builds the follow-user
 * text.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import rx.functions.Func1;

/**
 * 获取用户的昵称
 */
final class NickNameExtractor implements Func1 {
    private static final NickNameExtractor INSTANCE = new NickNameExtractor();

    private NickNameExtractor() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // The cast requires FeedFollowUser input, which the user list passed to Observable.from
        // provides.
        ItemFeedDataEntity.FeedFollowUserInfo.FeedFollowUser user = (ItemFeedDataEntity.FeedFollowUserInfo.FeedFollowUser) o;
        return user.getNickName();
    }
}
