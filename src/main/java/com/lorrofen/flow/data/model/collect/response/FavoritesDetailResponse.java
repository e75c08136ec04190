/*
 * Models the favorites detail response, whose ResultData carries feed items, share configuration
 * entries, the folder id, name and introduction, its user, counts and a long next value.
 */
package com.lorrofen.flow.data.model.collect.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.share.ShareConfigInfo;

import java.util.List;

import lombok.Data;

@Data
public class FavoritesDetailResponse extends CommonResponse {

    private ResultData data;

    @Data
    public static class ResultData {
        private List<ItemFeedDataEntity> feedList;
        private List<ShareConfigInfo> shareConfigInfos;
        private String id;
        private String collectIntroduce;
        private String collectName;
        private long next;
        private long number;
        private int showOpen;
        private UserInfoDataEntity user;
        /**
         * For this boolean field Lombok generates isWhetherCollect() rather than a get-prefixed
         * accessor.
         */
        private boolean whetherCollect;
    }
}
