/*
 * Carries the user list from the total-like info reply, together with an int next sent alongside
 * it; Lombok @Data generates every accessor.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

import java.util.List;

import lombok.Data;

@Data
public class FeedTotalLikeInfoResponse extends CommonResponse {

    private FeedTotalLikeInfoData data;


    @Data
    public static class FeedTotalLikeInfoData {
        private List<UserInfoDataEntity> userList;// 用户列表
        private int next;
    }

}
