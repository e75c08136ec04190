/*
 * Response model for a ranking payload of three display strings and a list of
 * ItemStarRankDetailEntity rows, with Lombok-generated getters, setters, equality and toString.
 */
package com.lorrofen.flow.data.model.rank.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Star/Talent榜 3条数据
 */

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class StarRankTop3DataResponse extends CommonResponse {

    private StarRankTop3Data data;

    @Data
    @EqualsAndHashCode(callSuper = false)
    @ToString
    public static class StarRankTop3Data {

        //下次更新
        private String updateMsgStr;

        //累计多少次
        private String topRankMsgStr;

        //标签
        private String tag;

        /**
         * The Lombok getter and setter pass this list by reference, so callers share and can
         * change the same instance.
         */
        private List<ItemStarRankDetailEntity> feedLikeRanks;

    }

}
