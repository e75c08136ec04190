package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.UserLiveInfoEntity;

import java.util.List;

import lombok.Data;

@Data
public class FollowPageLiveResponse extends CommonResponse {

    private Result data;

    @Data
    public static class Result {
        private List<UserLiveInfoEntity> followLiveStar;//正在直播的主播
    }
}
