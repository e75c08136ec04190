package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;

@Data
public class NearActiveUsersResponse extends CommonResponse {

    private Result data;

    @Data
    public static class Result {
        private List<OnLineListBean> onlineRecoUserList;
    }
}
