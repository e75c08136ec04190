/*
 * Sends the emitted text as an SMS to one contact through SmsUtils, with the fragment as the first
 * argument and 341 passed through unchanged.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.main.response.ContactFriendDetailResponse;
import com.lorrofen.flow.common.SmsUtils;

/**
 * 联系人用户文本消费者
 */
final class ContactFollowConsumer implements rx.functions.Action1<String> {
    
    private final ContactFriendFragment fragment;
    /**
     * Set once at creation, so each consumer always targets the same contact; a different user
     * needs a new consumer.
     */
    private final ContactFriendDetailResponse.followingUser user;
    
    private ContactFollowConsumer(ContactFriendFragment fragment, ContactFriendDetailResponse.followingUser user) {
        this.fragment = fragment;
        this.user = user;
    }
    
    public static rx.functions.Action1<String> create(ContactFriendFragment fragment, ContactFriendDetailResponse.followingUser user) {
        return new ContactFollowConsumer(fragment, user);
    }
    
    @Override
    public void call(String data) {
        // The recipient is the user's third-party id.
        SmsUtils.sendSms(fragment, user.getThirdPartId(), data, 341);
    }
}
