/*
 * A send-settings row for adding an address, typed ITEM_SEND_ADD_ADDRESS. Lombok's @Data generates
 * getters and setters for the address list and the detail-address flag, and the feed data goes
 * into the inherited protected field.
 */
package com.lorrofen.flow.tool.mvp.model.preview;

import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.tool.data.SendFeedInfoData;

import java.util.List;

import lombok.Data;

/**
 * @Description 增加地址 标签model
 */
@Data
public class ItemSendFeedAppendAddressModel extends SendFeedPreviewModel {

    private List<ItemAddressInfoData> addressInfoDataList;
    private boolean useDetailAddress;

    public ItemSendFeedAppendAddressModel(SendFeedInfoData sendFeedInfoData, List<ItemAddressInfoData> addressInfoDataList, boolean useDetailAddress) {
        super(SendFeedPreviewType.ITEM_SEND_ADD_ADDRESS);
        this.sendFeedInfoData = sendFeedInfoData;
        this.addressInfoDataList = addressInfoDataList;
        this.useDetailAddress = useDetailAddress;
    }
}
