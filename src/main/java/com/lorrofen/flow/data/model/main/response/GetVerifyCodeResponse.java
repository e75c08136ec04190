package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class GetVerifyCodeResponse extends CommonResponse {

    private Result data;

    @Data
    public static class Result {
        private int sendType;//验证码的发送方式，-1 未发送
    }
}
