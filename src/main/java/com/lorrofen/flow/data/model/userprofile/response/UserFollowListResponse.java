/*
 * Holds the reply for a follow list: the CommonResponse fields plus a data payload that wraps a
 * list of UserInfoDataEntity.
 */
package com.lorrofen.flow.data.model.userprofile.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

import java.util.List;

import lombok.Data;

@Data
public class UserFollowListResponse extends CommonResponse {

    private UserInfoListData data;

    /**
     * Has the same name as the nested class in UserInfoListResponse, but holds only the list, with
     * no next or special-follow fields.
     */
    @Data
    public static class UserInfoListData {
        private List<UserInfoDataEntity> list;
    }

}
