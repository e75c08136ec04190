/*
 * Carries the contact-friends overview: users not yet followed plus a separate count. In the inner
 * class, hand-written getters and setters stand where @Data would generate them, so Lombok adds
 * only equals, hashCode and toString.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;

@Data
public class ContactFriendsOverviewResponse extends CommonResponse {

    private ContactFriendsOverviewData data;

    @Data
    public static class ContactFriendsOverviewData {

        /**
         * 未关注用户信息
         */
        private List<RecommendFollowResponse.Result.NewestUser> noneFollowUsers;

        /**
         * 未关注用户个数
         */
        private int userCount;

        public List<RecommendFollowResponse.Result.NewestUser> getNoneFollowUsers() {
            return noneFollowUsers;
        }

        public void setNoneFollowUsers(List<RecommendFollowResponse.Result.NewestUser> noneFollowUsers) {
            this.noneFollowUsers = noneFollowUsers;
        }

        /**
         * userCount is stored apart from noneFollowUsers, so it need not equal the list's size.
         */
        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }
    }
}
