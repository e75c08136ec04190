/*
 * Holds the reply for a user list: the CommonResponse fields plus a payload of users, next, and
 * the special-follow count and list.
 */
package com.lorrofen.flow.data.model.userprofile.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.main.response.CommonUserListEntity;

import java.util.List;

import lombok.Data;

@Data
public class UserInfoListResponse extends CommonResponse {

    private UserInfoListData data;

    @Data
    public static class UserInfoListData {
        private List<UserInfoDataEntity> userList;

        private int next;

        /**
         * A separate field, so nothing in this class ties its value to the size of
         * userSpecialFollowingsList.
         */
        private int specialFollowCount;

        private List<CommonUserListEntity> userSpecialFollowingsList;//用户关注的特殊用户的列表
    }
}
