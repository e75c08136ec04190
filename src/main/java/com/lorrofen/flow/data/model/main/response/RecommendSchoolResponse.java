/*
 * Models a school recommendation reply: a recommended list, a near list and a school summary. Its
 * per-user entries prefer the URL fields over the plain ones when handing out avatars and photos.
 */
package com.lorrofen.flow.data.model.main.response;

import android.text.TextUtils;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.data.model.CommonResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.ToString;

@Data
@ToString
public class RecommendSchoolResponse extends CommonResponse {

    private Result data;

    @Getter
    public static class Result {

        private List<ListBean> list;
        private List<ListBean> near;
        private SchoolInfo schoolInfo;

        /**
         * SchoolInfo serves both as the reply's own school summary and as each entry's
         * schoolSimpleInfo.
         */
        @Data
        public static class SchoolInfo {
            private String poiId;
            private String name;
            private int userCount;
            private int newestUserNum;
        }

        @Data
        public static class ListBean {

            private boolean isCategoryCell;
            private String categoryTitle;
            private boolean showRecommendDivider;
            private String auth_info;
            private String avatar;
            private String avatarUrl;
            private String desc;
            private String sex;
            private long userId;
            private String userName;
            private int vipFlag;
            private int vipLv;
            private List<String> photos;
            private List<String> photoUrls;
            private int followRelation;
            private boolean hasFollowed;
            private SchoolInfo schoolSimpleInfo;

            /**
             * Only vipLv equal to 1 counts as VIP; vipFlag plays no part, so vipLv 2 gives false.
             */
            public boolean isVipUser() {
                return vipLv == 1;
            }

            public String getAvatar() {
                // A non-empty avatarUrl wins and gets the fixed prefix, so "a.png" yields
                // "&%*a.png"; otherwise the plain avatar is returned, which may be null.
                return !TextUtils.isEmpty(avatarUrl) ? "&%*" + avatarUrl : avatar;
            }

            public List<String> getPhotos() {
                // When photoUrls has items, each call builds a fresh prefixed copy, so edits to
                // the result never reach photoUrls; otherwise the photos field itself is returned.
                if (!CollectionUtils.isEmpty(photoUrls)) {
                    List<String> dataList = new ArrayList<>();
                    for (String item : photoUrls) {
                        dataList.add("&%*" + item);
                    }
                    return dataList;
                } else {
                    return photos;
                }
            }
        }

    }

}
