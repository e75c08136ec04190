/*
 * Models the reply for one-key login user info: data holds a Result with a canLogin flag and a
 * SimplePersonInfo profile. Lombok @Data generates the accessors, and SimplePersonInfo adds a VIP
 * check derived from vipLv.
 */
package com.lorrofen.flow.data.model.login.response;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

/**
 * Function:获取一键登录的用户信息
 */
@Data
public class OneKeyLoginInfoResponse extends CommonResponse {


    private Result data;

    @Data
    public static class Result {
        private boolean canLogin;
        private SimplePersonInfo simplePersonDetail;//简易信息
    }

    @Data
    public static class SimplePersonInfo {
        private String avatarPath;
        private String nickName;
        private int followRelation;
        private long userId;
        private  int vipFlag;
        private  int vipLv;
        /**
         * 是不是VIP用户
         * @return True是VIP用户，False非VIP用户
         */
        public boolean isVipUser() {
            // Only a vipLv of exactly 1 counts, so vipLv 2 gives false; vipFlag plays no part
            // here.
            return vipLv == 1;
        }
    }
}
