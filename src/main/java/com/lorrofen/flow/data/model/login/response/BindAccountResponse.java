/*
 * Response whose data payload holds a check result, the user details and a Weixin avatar URL.
 */
package com.lorrofen.flow.data.model.login.response;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class BindAccountResponse extends CommonResponse{

    private BindAccountResult data;

    @Data
    public class BindAccountResult {

        /**
         * Primitive int, so it reads 0 when never set.
         */
        private int checkResult;
        private UserInfoDataEntity userDetail;
        private String wxAvatarUrl;
    }
}
