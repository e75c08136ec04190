/*
 * Contact header row, tagged CONTACT_HEADER, holding top friends, an expandable friend list and an
 * expanded flag that starts false; Lombok supplies the accessors.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.main.response.FriendUserListResponse;

import java.util.LinkedList;
import java.util.List;

import lombok.Data;

@Data
public class ItemContactHeaderModel extends FeedDataModel {

    private List<FriendUserListResponse.FriendUser> topFriends;
    private LinkedList<FriendUserListResponse.FriendUser> expandFriends;
    private boolean isExpand;

    public ItemContactHeaderModel(List<FriendUserListResponse.FriendUser> topFriends, List<FriendUserListResponse.FriendUser> expandFriends) {
        super(FeedDataType.CONTACT_HEADER);
        this.topFriends = topFriends;
        // Copied into a new LinkedList, so the caller's list is not shared; a null list throws
        // here.
        this.expandFriends = new LinkedList<>(expandFriends);
        this.isExpand = false;
    }
}
