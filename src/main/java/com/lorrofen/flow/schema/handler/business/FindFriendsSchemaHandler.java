/*
 * Maps the "find_friends" host to FindFriendActivity through HostSchemaHandler and does no query
 * handling.
 */
package com.lorrofen.flow.schema.handler.business;

import com.lorrofen.flow.main.activity.FindFriendActivity;
import com.lorrofen.flow.schema.handler.HostSchemaHandler;

/**
 * 寻找好友页
 */

public class FindFriendsSchemaHandler extends HostSchemaHandler {
    public FindFriendsSchemaHandler() {
        super("find_friends", FindFriendActivity.class);
    }
}
