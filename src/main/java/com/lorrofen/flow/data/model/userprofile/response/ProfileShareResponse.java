/*
 * Carries a profile-share reply: Lombok generates accessors, equality and toString for the plain
 * fields, and two hand-written getters reshape values when they are read.
 */
package com.lorrofen.flow.data.model.userprofile.response;

import android.text.TextUtils;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@ToString
public class ProfileShareResponse extends CommonResponse {

    private ProfileShareData data;

    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public static class ProfileShareData {
        private String avatarPath;
        private String avatarUrl;
        private String description;
        private String shareTitle;
        private String photoH5Url;
        private String shareH5Url;
        private String nikeId;
        private long userId;
        private String weiboShareTitle;
        private String weChatShareTitle;
        private String weChatShareUrl;
        private int shareType;

        /**
         * Lombok skips its own getter because this one exists. Returns avatarPath when avatarUrl
         * is null or empty; otherwise returns avatarUrl behind a fixed marker, so "a.png" reads
         * "&%*a.png".
         */
        public String getAvatarPath() {
            if (TextUtils.isEmpty(avatarUrl)) {
                return avatarPath;
            }
            return "&%*" + avatarUrl;
        }

        /**
         * Extra alias for shareH5Url; Lombok still generates getShareH5Url as well.
         */
        public String getShareUrl() {
            return shareH5Url;
        }
    }
}
