/*
 * Response model holding a nested payload of tag strings and an integer helpRankState, with
 * Lombok-generated accessors, equality and toString.
 */
package com.lorrofen.flow.data.model.rank.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Talent 榜的Tags文案
 */

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class StarRankTagsResponse extends CommonResponse{

    /**
     * Because callSuper is false, equals and hashCode compare only this field and ignore any
     * CommonResponse fields.
     */
    private StarRankTagsData data;

    @Data
    @EqualsAndHashCode(callSuper = false)
    @ToString
    public static class StarRankTagsData {

        private List<String> tags;

        private int helpRankState;
    }

}
