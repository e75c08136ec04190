/*
 * Models a password reset reply whose data wraps a single boolean ret beside the CommonResponse
 * fields.
 */
package com.lorrofen.flow.data.model.login.response;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class ResetPasswordResponse extends CommonResponse {


    private ResetPasswordResult data;

    @Data
    public static class ResetPasswordResult {

        /**
         * 是否重设密码成功
         */
        private boolean ret;

    }
}
