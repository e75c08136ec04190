/*
 * Feed list response whose data holds a list of feed entities and a long next value.
 */
package com.lorrofen.flow.data.model.bibi.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.bibi.common.BibiFeedEntity;

import java.util.List;

import lombok.Data;

/**
 * @desc 获取 bibi feed 列表
 */
@Data
public class BibiFeedListDetailResponse extends CommonResponse {
    private BibiFeedListDetailData data;

    /**
     * Static, so instances need no enclosing response object.
     */
    @Data
    public static class BibiFeedListDetailData {
        private long next;
        private List<BibiFeedEntity> feedList;
    }
}
