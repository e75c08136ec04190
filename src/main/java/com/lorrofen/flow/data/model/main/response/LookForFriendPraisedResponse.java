/*
 * Holds a response whose data carries a list of user entries with profile, distance,
 * follow-relation and VIP fields. Lombok's @Data supplies the accessors, so these classes are
 * plain holders whose only logic is the VIP check.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;

@Data
public class LookForFriendPraisedResponse extends CommonResponse {

    private Result data;

    @Data
    public static class Result {
        private List<UserListBean> list;

        @Data
        public static class UserListBean {

            private String address;
            private String auth_info;
            private String avatar;
            private String birthday;
            private String desc;
            private String distanceDesc;
            private String distanceTag;
            private String school;
            private int followRelation;
            private String sex;
            private int userId;
            private String userName;
            private String signature;
            private int vipFlag;
            private int vipLv;
            private List<String> photos;
            private long lastVisitTime;

            public boolean isVipUser() {
                // Only a level of exactly 1 counts as VIP, so a level of 2 returns false; vipFlag
                // is not consulted.
                return vipLv == 1;
            }
        }

    }

}
