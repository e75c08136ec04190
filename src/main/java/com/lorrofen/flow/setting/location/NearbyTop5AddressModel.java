/*
 * Serializable wrapper around one address entry for the nearby list; Lombok's @Data generates
 * accessors, equals, hashCode and toString for the single field.
 */
package com.lorrofen.flow.setting.location;

import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;

import java.io.Serializable;

import lombok.Data;

@Data
public class NearbyTop5AddressModel implements Serializable {
    private ItemAddressInfoData itemAddressInfoData;

    public NearbyTop5AddressModel(ItemAddressInfoData itemAddressInfoData) {
        this.itemAddressInfoData = itemAddressInfoData;
    }
}
