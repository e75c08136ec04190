/*
 * Describes a contact-friends response whose data sorts contacts into three lists: followed, not
 * followed and recommended. Each entry pairs third-party contact details with a nested NewestUser
 * holding the app's own profile.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;

@Data
public class ContactFriendDetailResponse extends CommonResponse {
    private ContactFriendDetailData data;


    @Data
    public static class ContactFriendDetailData {
        // 通讯录中被关注的用户
        private List<followingUser> followingUsers;

        // 通讯录中未被关注的用户
        private List<followingUser> notFlowUsers;

        // 推荐关注的用户
        private List<followingUser> recoFollowingUsers;
    }

    /**
     * The lowercase class name is used as-is by all three lists above, so renaming it changes each
     * list's declared type.
     */
    @Data
    public static class followingUser {
        // 授权时间
        private long accreditTime;

        private long friendType;

        // 第三方用户id
        private String thirdPartId;

        // 第三方用户昵称
        private String thirdPartNickName;

        // flow的用户信息
        private RecommendFollowResponse.Result.NewestUser simplePersonDetail;
    }
}
