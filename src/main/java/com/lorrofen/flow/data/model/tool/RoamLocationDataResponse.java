/*
 * Same shape as OutsideAddressResponse: a CommonResponse subclass whose data wraps
 * ItemAddressInfoData entries, here as roamPositionList.
 */
package com.lorrofen.flow.data.model.tool;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;

/**
 * 漫游点
 */
@Data
public class RoamLocationDataResponse extends CommonResponse {
    private RoamLocationData data;

    @Data
    public static class RoamLocationData{
        /**
         * Has no initializer, so it stays null until set.
         */
        private List<ItemAddressInfoData> roamPositionList;
    }
}
