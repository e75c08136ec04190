/*
 * Serializable Lombok @Data bean that bundles a video object key, channel, title, brand tags,
 * information text and clip info for sending.
 */
package com.lorrofen.flow.data.model.tool;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class LongVideoSendData implements Serializable {
    private String videoObjectKey;
    private RecChannelsResponse.Channel channel;
    private String title;
    /**
     * Has no initializer, so it stays null until set, unlike brands in ItemPictureInfo.
     */
    private List<ItemFeedDataEntity.BrandTag> brandTags;
    private String information;
    private VideoClipInfoData videoClipInfoData;
}
