/*
 * CommonResponse subclass whose data payload wraps a list of ItemAddressInfoData under
 * feedPlaceInfos.
 */
package com.lorrofen.flow.data.model.tool;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;

@Data
public class OutsideAddressResponse extends CommonResponse {
    private OutsideAddressData data;

    @Data
    public static class OutsideAddressData {
        /**
         * Has no initializer, so it stays null until set.
         */
        private List<ItemAddressInfoData> feedPlaceInfos;
    }
}
