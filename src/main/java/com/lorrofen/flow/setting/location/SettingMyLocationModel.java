/*
 * Serializable row model for the saved-location list that pairs a group name with an address
 * entry. Lombok generates getters for all three fields, but only selected has a setter, so it
 * alone can change after construction; it starts as false.
 */
package com.lorrofen.flow.setting.location;

import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
public class SettingMyLocationModel implements Serializable {

    private String groupName;
    @Setter
    private boolean selected;
    private ItemAddressInfoData itemAddressInfoData;

    public SettingMyLocationModel(String groupName, ItemAddressInfoData itemAddressInfoData) {
        this.groupName = groupName;
        this.itemAddressInfoData = itemAddressInfoData;
    }
}
