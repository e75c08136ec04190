package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class MainTargetPageResponse extends CommonResponse {

    private Result data;

    @Data
    public static class Result {
        private String schema;//启动后要打开的页面
    }
}
