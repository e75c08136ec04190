package com.lorrofen.flow.main.manager;

import com.lorrofen.flow.data.event.FollowRelationEvent;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Tells the open pages about follows made in a batch, the way a single follow does: one
 * FollowRelationEvent per followed user.
 */
public class FollowUserManager {

    private static final FollowUserManager INSTANCE = new FollowUserManager();

    public static FollowUserManager getInstance() {
        return INSTANCE;
    }

    private FollowUserManager() {
    }

    public void onUsersFollowed(List<Long> userIds) {
        for (Long userId : userIds) {
            EventBus.getDefault().post(new FollowRelationEvent(true, userId));
        }
    }
}
