/*
 * List row model that carries one suggested user from the contact friend detail response and
 * reports item type 5, keeping these rows apart from type 4 followed-user rows.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.main.response.ContactFriendDetailResponse;

public class FollowingUserSuggestModel extends MultiItemModel {

    private final ContactFriendDetailResponse.followingUser user;


    public ContactFriendDetailResponse.followingUser getUser() {
        return user;
    }


    public FollowingUserSuggestModel(ContactFriendDetailResponse.followingUser user) {
        super(5);
        this.user = user;
    }

}
