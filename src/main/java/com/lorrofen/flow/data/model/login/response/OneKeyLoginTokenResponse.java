/*
 * Models the one-key login token reply, where the nested Result in data carries the token string.
 */
package com.lorrofen.flow.data.model.login.response;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

/**
 * Function:获取一键登录的Token
 */
@Data
public class OneKeyLoginTokenResponse extends CommonResponse{
    private Result data;

    @Data
    public static class Result {
        private String oneKeyLoginToken;
    }
}
