/*
 * Response for a music wall page: a list of feed items plus next and total values, wrapped in a
 * nested payload that Lombok's @Data gives accessors.
 */
package com.lorrofen.flow.data.model.music;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.List;

import lombok.Data;

@Data
public class ItemMusicWallDetailResponse extends CommonResponse {

    private ItemMusicWallDetailData data;

    @Data
    public static class ItemMusicWallDetailData {
        private List<ItemFeedDataEntity> list;
        private int next;
        private int total;
    }
}
