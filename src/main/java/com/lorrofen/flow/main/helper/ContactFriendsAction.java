/*
 * Success handler of loadContactFriends. It splits the collected friend list on the helper into
 * topFriends and expandFriends, then passes both live lists, not copies, to the Action2 callback.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.main.response.FriendUserListResponse;

import java.util.List;

final class ContactFriendsAction implements rx.functions.Action1 {
    private final ContactFriendHelper helper;
    private final rx.functions.Action2 callback;

    private ContactFriendsAction(ContactFriendHelper helper, rx.functions.Action2 callback) {
        this.helper = helper;
        this.callback = callback;
    }

    public static rx.functions.Action1 create(ContactFriendHelper helper, rx.functions.Action2 callback) {
        return new ContactFriendsAction(helper, callback);
    }


    @Override
    public void call(Object response) {
        // the first three friends are shown on top, the rest only when expanded
        for (FriendUserListResponse.FriendUser friendUser : (List<FriendUserListResponse.FriendUser>) response) {
            // Because loadContactFriends clears both lists first, five friends yield three on top
            // and two to expand.
            if (helper.topFriends.size() >= 3)
                helper.expandFriends.add(friendUser);
            else
                helper.topFriends.add(friendUser);
        }
        callback.call(helper.topFriends, helper.expandFriends);
    }
}
