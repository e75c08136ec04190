/*
 * Handles a follow result for one recommended user. On true it refreshes the follow-all button and
 * records the user's id in the fragment's data provider.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;

/**
 * 联系人推荐用户状态消费者
 */
final class ContactUnfollowConsumer implements rx.functions.Action1<Boolean> {
    
    private final ContactFriendFragment fragment;
    private final RecommendFollowResponse.Result.NewestUser user;
    
    private ContactUnfollowConsumer(ContactFriendFragment fragment, RecommendFollowResponse.Result.NewestUser user) {
        this.fragment = fragment;
        this.user = user;
    }
    
    public static rx.functions.Action1<Boolean> create(ContactFriendFragment fragment, RecommendFollowResponse.Result.NewestUser user) {
        return new ContactUnfollowConsumer(fragment, user);
    }
    
    @Override
    public void call(Boolean data) {
        // False changes nothing. A null Boolean would throw NullPointerException when it is
        // unboxed here.
        if (data) {
            fragment.updateFollowAllButton();
            // The id is added only after the button update, and only on a true result.
            fragment.contactFriendDataProvider.addUserId(user.getUserId());
        }
    }
}
