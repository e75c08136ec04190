/*
 * Wraps one address entry together with the keyword used to search for it. The address is fixed at
 * construction, while the keyword stays null until setSearchKeyword is called.
 */
package com.lorrofen.flow.tool.mvp.model.preview;

import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;

import java.io.Serializable;

public class ItemAddressDataModel implements Serializable {
    private ItemAddressInfoData addressInfoData;
    private String searchKeyword;

    public ItemAddressInfoData getAddressInfoData() {
        return addressInfoData;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public ItemAddressDataModel(ItemAddressInfoData addressInfoData) {
        this.addressInfoData = addressInfoData;
    }
}
