/*
 * Models a user-search reply: SearchUserData wraps one page of SearchUserInfo rows together with
 * the query text, count and page number, and Lombok supplies accessors, equality and toString.
 */
package com.lorrofen.flow.data.model.userprofile.response;

import android.text.TextUtils;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 搜索用户
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@ToString
public class SearchFollowUserResponse extends CommonResponse {

    private SearchUserData data;

    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public static class SearchUserData {
        /**
         * Holds the users of this page only.
         */
        private List<SearchUserInfo> data;
        private String queryStr;
        private int count;
        private int page;
    }

    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public static class SearchUserInfo {
        private long toUserId;
        private String toUserNickname;
        private String toUserNickId;
        private int followRelation;
        private String avatarPath;
        private String avatarUrl;
        private int officialFlag;
        private int vipFlag;
        private long fansCount;

        /**
         * Overrides the Lombok getter. A non-empty avatarUrl wins and comes back behind the "&%*"
         * marker; otherwise the raw avatarPath is returned, and that may itself be null.
         */
        public String getAvatarPath() {
            if (TextUtils.isEmpty(avatarUrl)) {
                return avatarPath;
            }
            return "&%*" + avatarUrl;
        }
    }
}
