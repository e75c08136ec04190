/*
 * Response for a music item's detail, adding to the CommonResponse fields a payload with a hot
 * feed list, a newest feed list and a total; Lombok's @Data generates the accessors.
 */
package com.lorrofen.flow.data.model.music;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.List;

import lombok.Data;

@Data
public class ItemMusicDetailResponse extends CommonResponse {

    private ItemMusicDetailData data;

    @Data
    public static class ItemMusicDetailData {
        /**
         * hotFeedList : [ItemFeedDataEntity]
         * newestFeedList : [ItemFeedDataEntity]
         * total : number
         */

        private List<ItemFeedDataEntity> hotFeedList;
        private List<ItemFeedDataEntity> newestFeedList;
        /**
         * A plain stored value, not computed from either list here.
         */
        private int total;
    }
}
