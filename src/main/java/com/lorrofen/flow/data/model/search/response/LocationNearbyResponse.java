package com.lorrofen.flow.data.model.search.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;

import java.util.List;

import lombok.Data;

/**
 * <p>
 * Description	: 周边地点response
 * </p>
 */
@Data
public class LocationNearbyResponse extends CommonResponse {

    /**
     * 周边地点列表
     */
    private List<ItemAddressInfoData> data;
}
