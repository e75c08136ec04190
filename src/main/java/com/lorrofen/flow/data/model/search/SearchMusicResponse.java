/*
 * Music search response whose nested data holds a list of ItemMusicInfoDataEntity and a total
 * count; Lombok's @Data supplies the accessors and value methods.
 */
package com.lorrofen.flow.data.model.search;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemMusicInfoDataEntity;

import java.util.List;

import lombok.Data;

/**
 * Desc:搜索音乐Response
 */
@Data
public class SearchMusicResponse extends CommonResponse {
    private SearchMusicData data;

    @Data
    public static class SearchMusicData {

        private List<ItemMusicInfoDataEntity> data;
        private int total;

    }
}
