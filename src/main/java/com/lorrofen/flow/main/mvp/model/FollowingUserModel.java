/*
 * List row model that carries one followed user from the contact friend detail response and
 * reports item type 4, which a multi-type list uses to pick this row's layout.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.main.response.ContactFriendDetailResponse;

public class FollowingUserModel extends MultiItemModel {

    private final ContactFriendDetailResponse.followingUser user;


    public ContactFriendDetailResponse.followingUser getUser() {
        return user;
    }


    public FollowingUserModel(ContactFriendDetailResponse.followingUser user) {
        super(4);
        this.user = user;
    }

}
