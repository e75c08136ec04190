/*
 * Bridges the two friend lists from ContactFriendsAction or its error handler to the helper's
 * updateContactHeader for the bound adapter, then signals completion through an Action1 callback
 * with null.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.main.response.FriendUserListResponse;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;

import java.util.List;

final class ContactHeaderAction implements rx.functions.Action2 {
    private final ContactFriendHelper helper;
    private final FeedDetailListAdapter adapter;
    private final rx.functions.Action1 callback;

    private ContactHeaderAction(ContactFriendHelper helper,
                                FeedDetailListAdapter adapter, rx.functions.Action1 callback) {
        this.helper = helper;
        this.adapter = adapter;
        this.callback = callback;
    }

    public static rx.functions.Action2 create(ContactFriendHelper helper,
                                        FeedDetailListAdapter adapter, rx.functions.Action1 callback) {
        return new ContactHeaderAction(helper, adapter, callback);
    }

    @Override
    public void call(Object topFriends, Object expandFriends) {
        helper.updateContactHeader((List<FriendUserListResponse.FriendUser>) topFriends,
                (List<FriendUserListResponse.FriendUser>) expandFriends, adapter);
        // The callback is optional and is called only after the adapter has been updated.
        if (callback != null)
            callback.call(null);
    }
}
