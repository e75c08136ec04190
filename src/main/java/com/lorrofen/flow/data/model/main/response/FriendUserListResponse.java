/*
 * Models a friend-list response, in which data wraps a read-only list of friend users and a total.
 * Each friend is a serializable Lombok bean with two avatar fields, and its getter picks between
 * them.
 */
package com.lorrofen.flow.data.model.main.response;

import android.text.TextUtils;

import com.lorrofen.flow.data.model.CommonResponse;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.Getter;

@Data
public class FriendUserListResponse extends CommonResponse {

    private FriendUserList data;

    /**
     * Only getters are generated here, so Lombok gives this class no setters.
     */
    @Getter
    public static class FriendUserList {
        private List<FriendUser> friendUserList;
        private int total;
    }

    @Data
    public static class FriendUser implements Serializable {
        private long userId;
        private String nickName;
        private String flowId;

        //优先显示头像
        private String avatarPath;
        private String avatarUrlEx;

        private String phone;
        private String gender;
        private String birthday;
        private String signature;
        private int officialFlag;
        private int vipFlag;
        private int vipLv;

        private String authInfo;
        private int isForeverForbid;
        private int forbidDownload;
        private int followRelation;
        private int friendType;

        private String thirdPartNickName;
        private String thirdPartId;
        private long accreditTime;
        private String channelName;

        private String avatarUrl;

        /**
         * Lombok names the accessors for this boolean field isSelected() and setSelected().
         */
        private boolean isSelected;

        /**
         * This replaces the Lombok getter. When avatarUrlEx is neither null nor empty, it returns
         * that value behind a fixed prefix, so "a.jpg" becomes "&%*a.jpg". Otherwise it returns
         * avatarPath unchanged.
         */
        public String getAvatarPath() {
            return !TextUtils.isEmpty(avatarUrlEx) ? "&%*" + avatarUrlEx : avatarPath;
        }

        public boolean isVipUser() {
            // Only a vipLv of exactly 1 counts, and vipFlag is not consulted.
            return vipLv == 1;
        }


    }
}
