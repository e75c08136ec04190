/*
 * Models a server reply holding a list of user cards, each with profile info, feed photos, a
 * popup's texts and a show index, plus flags and a daily maximum count. Lombok's @Data generates
 * accessors for every field, but the hand-written getters below take the place of the generated
 * ones for avatar, photos and fullImageUrl.
 */
package com.lorrofen.flow.data.model.main.response;

import android.text.TextUtils;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.data.model.CommonResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class LookFriendsCardResponse extends CommonResponse{
    private LookFriendsCardData data;

    @Data
    public class LookFriendsCardData {
        private boolean hasExceed;
        private boolean hasEnd;
        private int dayMaxCount;
        private List<ItemCardData> userList;
    }

    @Data
    public class ItemCardData {
        private CardUserInfo userInfo;
        private List<ItemCardFeedData> feedList;
        private PopupInfo popupInfo;
        private String recoLogInfo;
        private int showIndex;
    }

    @Data
    public class CardUserInfo {
        private long userId;
        private String avatar;
        private String avatarUrl;
        private String desc;
        private String auth_info;
        private String userName;
        private String sex;
        private int vipFlag;
        private int vipLv;
        private int followRelation;
        private String distanceDesc;
        private String school;
        private String address;
        private String birthday;
        private String distanceTag;

        /**
         * Only a vipLv of exactly 1 returns true; vipFlag is not read, so a vipLv of 2 returns
         * false.
         */
        public boolean isVipUser() {
            return vipLv == 1 ;
        }

        /** Prefers avatarUrl, marked with the "&%*" prefix, over avatar. */
        public String getAvatar() {
            // TextUtils.isEmpty treats null and "" alike, so either falls back to avatar;
            // avatarUrl "x.png" yields "&%*x.png".
            return !TextUtils.isEmpty(avatarUrl) ? "&%*" + avatarUrl : avatar;
        }
    }

    @Data
    public class ItemCardFeedData {
        private String feedId;
        private List<String> photos;
        private List<String> photoUrls;
        private String fullImageUrl;
        private String fullImageUrlEx;

        /** Prefers photoUrls, each marked with the "&%*" prefix, over photos. */
        public List<String> getPhotos() {
            // A null or empty photoUrls returns photos unchanged, which may itself be null.
            if (!CollectionUtils.isEmpty(photoUrls)) {
                // Each call builds a new list, so edits to the result leave photoUrls untouched;
                // ["a.jpg"] becomes ["&%*a.jpg"].
                List<String> token = new ArrayList<>();
                for (String p : photoUrls) {
                    token.add("&%*" + p);
                }
                return token;
            }
            return photos;
        }
        public String getFullImageUrl() {
            // A null or empty fullImageUrlEx falls back to fullImageUrl, with no prefix added.
            return !TextUtils.isEmpty(fullImageUrlEx) ? fullImageUrlEx : fullImageUrl;
        }
    }

    @Data
    public class PopupInfo {
        private String content;
        private String positiveText;
        private String negativeText;
    }
}
