/*
 * Holds a server response carrying a list of celebrity share configurations, with Lombok
 * generating accessors; the hand-written getCelebrityPhoto replaces the generated getter, so
 * Lombok does not produce one for that field.
 */
package com.lorrofen.flow.data.model.main.response;

import android.text.TextUtils;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;

@Data
public class RankStarResponse extends CommonResponse {

    private DataBean data;

    @Data
    public static class DataBean {
        private List<CelebrityShareConfig> celebrityShareConfigList;
    }

    @Data
    public static class CelebrityShareConfig {

        private String celebrityPhoto;
        private String celebrityPhotoUrl;
        private String celebrityPhotoLocation;
        private long celebrityUserId;
        private String description;
        private String shareChannel;
        private String shareTitle;
        private String shareUrl;

        // A set photo URL wins and is returned with the "&%*" marker prefix
        public String getCelebrityPhoto() {
            // TextUtils.isEmpty treats both null and "" as unset, so an empty URL falls through to
            // celebrityPhoto.
            if (!TextUtils.isEmpty(celebrityPhotoUrl)) {
                return "&%*" + celebrityPhotoUrl;
            } else if (celebrityPhoto == null) {
                // Mapping null to "" means this getter never returns null.
                return "";
            } else {
                return celebrityPhoto;
            }
        }
    }

}
