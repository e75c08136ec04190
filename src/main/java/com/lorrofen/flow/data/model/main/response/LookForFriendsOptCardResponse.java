/*
 * Holds an option-card response pairing the current user with a remote user, plus popup flags;
 * both avatar getters prefer a non-empty URL field.
 */
package com.lorrofen.flow.data.model.main.response;

import android.text.TextUtils;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class LookForFriendsOptCardResponse extends CommonResponse {

    private OptCardData data;

    @Data
    public static class OptCardData {

        private boolean popBothLike;
        private long userId;
        private String userName;
        private String userAvatar;
        private String userAvatarUrl;
        private long remoteId;
        private String remoteName;
        private String remoteAvatar;
        private String remoteAvatarUrl;
        private String desc;
        private boolean popPost;
        private String postTitle;
        private String postDesc;


        /**
         * Lombok skips its own getter here; a URL "x" yields "&%*x", while null or empty falls
         * back to userAvatar.
         */
        public String getUserAvatar() {
            return !TextUtils.isEmpty(userAvatarUrl) ? "&%*" + userAvatarUrl : userAvatar;
        }

        /**
         * Overrides the remoteAvatarUrl getter, so an empty URL returns remoteAvatar instead.
         */
        public String getRemoteAvatarUrl() {
            return !TextUtils.isEmpty(remoteAvatarUrl) ? "&%*" + remoteAvatarUrl : remoteAvatar;
        }
    }
}
