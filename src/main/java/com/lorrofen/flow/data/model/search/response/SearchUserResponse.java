/*
 * Response shape for a user search. getData() yields a holder with the matched users, the query
 * and a total count. Each user entry carries profile, follower and VIP fields, plus a derived VIP
 * check.
 */
package com.lorrofen.flow.data.model.search.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;

/**
 * <p>
 * Description	: 搜索用户Response
 * </p>
 */
@Data
public class SearchUserResponse extends CommonResponse {

    /**
     * 用户数据
     */
    private SearchUserData data;

    @Data
    public static class SearchUserData {

        /**
         * 数据
         */
        private List<SearchUserInfo> data;

        /**
         * 查询关键字
         */
        private String query;

        /**
         * 总条数
         */
        private int total;

    }

    @Data
    public static class SearchUserInfo {
        /**
         * 认证信息
         */
        private String authInfo;

        /**
         * 用户头像路径
         */
        private String avatarPath;

        /**
         * 粉丝数
         */
        private int fans;

        /**
         * Flow ID
         */
        private String flowId;

        /**
         * 是否为官方
         */
        private int officialFlag;

        /**
         * userId
         */
        private long userId;

        /**
         * 用户名称
         */
        private String userName;

        /**
         * 是否为VIP
         */
        private int vipFlag;

        /**
         * VIP等级
         */
        private int vipLv;

        /**
         * 推荐描述
         */
        private String recDesc;

        /**
         * 是否为VIP用户
         *
         * @return 是否为VIP用户的结果
         */
        public boolean isVipUser() {
            // Returns true only when vipLv is exactly 1, so a level of 0 or 2 both give false.
            // vipFlag plays no part in the result.
            return vipLv == 1;
        }
    }

}
