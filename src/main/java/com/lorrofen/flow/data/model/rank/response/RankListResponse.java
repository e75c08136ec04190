/*
 * Wraps the list of star rank entries as data, with Lombok-generated accessors.
 */
package com.lorrofen.flow.data.model.rank.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;

@Data
public class RankListResponse extends CommonResponse {

    private List<ItemStarRankDetailEntity> data;
}
