/*
 * Data holder pairing a desc string with a list of nested entries, each holding a user id, user
 * name and flowId.
 */
package com.lorrofen.flow.data.model.common;

import java.util.List;

import lombok.Data;

@Data
public class UserFollowListEntity {
    private String desc;
    private List<UserFollowEntity> list;

    @Data
    public static class UserFollowEntity {
        private long userId;
        private String userName;
        private String flowId;
    }
}
