/*
 * Response shape for a music search. The music entries sit two levels deep, at
 * getData().getData(), beside a total count.
 */
package com.lorrofen.flow.data.model.search.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemMusicInfoDataEntity;

import java.util.List;

import lombok.Data;

/**
 * <p>
 * Description	: 搜索音乐response
 * </p>
 */
@Data
public class SearchMusicResponse extends CommonResponse {

    private SearchMusicData data;

    @Data
    public static class SearchMusicData {

        private List<ItemMusicInfoDataEntity> data;

        /**
         * An unset total reads 0 because the field is a primitive int.
         */
        private int total;
    }

}
