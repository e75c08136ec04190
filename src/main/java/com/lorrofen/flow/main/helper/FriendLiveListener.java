/*
 * Installs a FollowSourceStatistics built from the given source and friend types as the forwarding
 * delegate, and keeps a reference to read back later. addFriendUsers passes each friend's user id
 * to removeUser on that delegate. A null or empty list does nothing.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.data.model.main.response.FriendUserListResponse;

import java.util.List;

public class FriendLiveListener extends ForwardingLiveListener {
    private final FollowSourceStatistics counter;

    public FriendLiveListener(int sourceType, int friendType) {
        counter = new FollowSourceStatistics(sourceType, friendType);
        setDelegate(counter);
    }

    public void addFriendUsers(List<FriendUserListResponse.FriendUser> users) {
        // 已关注的也需要移除移除列表
        if (!ObjectUtils.isEmpty2(users)) {
            for (FriendUserListResponse.FriendUser user : users) {
                super.removeUser(user.getUserId());
            }
        }
    }

    public int getCount() {
        return this.counter.getSourceType();
    }
}
