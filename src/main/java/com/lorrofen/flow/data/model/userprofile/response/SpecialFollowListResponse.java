/*
 * Describes a special-follow list reply whose data holds CommonUserListEntity users, an int next
 * value and specialFollowCount; Lombok generates accessors, equality and toString.
 */
package com.lorrofen.flow.data.model.userprofile.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.main.response.CommonUserListEntity;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 特别的关注列表
 */
@Getter @Setter @EqualsAndHashCode(callSuper = false) @ToString
public class SpecialFollowListResponse extends CommonResponse {

    private UserInfoListData data;

    @Getter @Setter @ToString @EqualsAndHashCode
    public static class UserInfoListData {
        private List<CommonUserListEntity> userList;
        private int next;
        /**
         * Stored on its own, apart from userList; nothing in this class keeps the two in step.
         */
        private int specialFollowCount;
    }
}
