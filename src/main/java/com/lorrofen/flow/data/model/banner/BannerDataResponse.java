/*
 * Models a banner response: a data entity holds a banner list and a request interval in seconds,
 * and each banner carries image URLs, a jump target, ids, a display window and a channel. Lombok
 * @Data generates the accessors and equals/hashCode, which call the canEqual methods here.
 */
package com.lorrofen.flow.data.model.banner;

import android.text.TextUtils;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;

/**
 * Banner数据响应数据模型
 */
@Data
public class BannerDataResponse extends CommonResponse {
    private BannerDataEntity data;

    @Override
    public boolean canEqual(Object o) {
        return o instanceof BannerDataResponse;
    }

    @Data
    public static class BannerDataEntity {
        private List<BannerData> banners;
        private int              bannerRequestStepSeconds;

        public boolean canEqual(Object o) {
            return o instanceof BannerDataEntity;
        }
    }

    @Data
    public static class BannerData {
        private String imgUrl;
        private String imgUrlEx;
        private int    type;
        private int    modelType;
        //跳转地址
        private String h5Url;
        private long   userId;
        private String busId;
        private String schema;
        //展示起始时间戳
        private long   golineAt;
        //展示结束时间戳
        private long   downlineAt;
        //渠道ID
        private int    channelId;

        public boolean canEqual(Object o) {
            return o instanceof BannerData;
        }

        //imgUrlEx 不为空时优先使用，并加上 "&%*" 前缀
        public String getImgUrl() {
            // Lombok keeps this hand-written getter, so callers get the prefixed imgUrlEx whenever
            // it is non-null and non-empty, and imgUrl otherwise.
            return !TextUtils.isEmpty(imgUrlEx) ? "&%*" + imgUrlEx : imgUrl;
        }
    }
}
