/*
 * Server reply carrying one brand's details, its touched users (reusing the video feed model) and
 * its share settings. The outer class declares only a null-safe getter, while BrandDetail gets
 * Lombok accessors and equality.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.share.ShareConfigInfo;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

public class BrandDetailResponse extends CommonResponse {
    private BrandDetail data;

    /**
     * A null data yields a fresh empty BrandDetail, so callers can skip null checks, but edits
     * made to that fallback are lost.
     */
    public BrandDetail getData() {
        return data == null ? new BrandDetail() : data;
    }

    @Data
    @EqualsAndHashCode(callSuper = false)
    public static class BrandDetail {
        private int total;
        private long brandId;
        private String brandName;
        private String flowDesc;
        private String subName;
        private int type;
        private int collectFlag;
        private String brandLogoKey;
        private List<VideoFeedResponse.VideoFeedData.FeedsBean.TouchUserDetailListBean> touchUserDetailList;
        private List<ShareConfigInfo> shareConfigInfos;

        public boolean canEqual(Object o) {
            return o instanceof BrandDetail;
        }
    }
}
