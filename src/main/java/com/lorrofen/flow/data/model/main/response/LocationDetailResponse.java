/*
 * Holds a location-detail response whose data carries the place's info, hot and new feed lists,
 * recent visitors and a collect flag. Gson-style binding fills the fields (see the SerializedName
 * mapping), and Lombok @Data generates the nested classes' accessors, with hand-written canEqual
 * and getAvatar methods alongside.
 */
package com.lorrofen.flow.data.model.main.response;

import android.text.TextUtils;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

public class LocationDetailResponse extends CommonResponse {
    private LocationDetailData data;

    @Data
    public static class LocationDetailData {
        private FeedPlaceInfoBean feedPlaceInfo;
        private List<ItemFeedDataEntity> hotFeeds;
        private List<ItemFeedDataEntity> newFeeds;
        /**
         * The wire key "whoCome" is bound to activePeoples, so renaming this field does not change
         * the JSON name it reads.
         */
        @SerializedName("whoCome")
        private List<ActivePeople> activePeoples;
        private int collectFlag;

        public boolean canEqual(Object o) {
            return o instanceof LocationDetailData;
        }

        @Data
        public static class FeedPlaceInfoBean implements Serializable {
            private String name;
            private String type;
            private String typecode;
            private String address;
            private String cityname;
            private String flowDes;
            private double[] location;
            private String id;
            private String sdk;
            private List<ItemPrepareSendFeedData.AtFriendInfo> touchUserDetailList;

            public boolean canEqual(Object o) {
                return o instanceof FeedPlaceInfoBean;
            }
        }

        @Data
        public static class ActivePeople {
            private long userId;
            private String userName;
            private String avatar;
            private String avatarUrl;
            private int vipFlag;
            private int vipLv;

            public boolean canEqual(Object o) {
                return o instanceof ActivePeople;
            }

            /**
             * Only vipLv is checked, not vipFlag; for example, vipLv 2 yields false.
             */
            public boolean isVipUser() {
                return vipLv == 1;
            }

            // A non-empty avatarUrl takes precedence and is marked with a "&%*" prefix
            public String getAvatar() {
                // Examples: avatarUrl "a.png" returns "&%*a.png"; empty avatarUrl with null avatar
                // returns "", so callers never receive null.
                return !TextUtils.isEmpty(avatarUrl) ? "&%*" + avatarUrl : avatar == null ? "" : avatar;
            }
        }
    }

    public LocationDetailData getData() {
        return data;
    }
}
