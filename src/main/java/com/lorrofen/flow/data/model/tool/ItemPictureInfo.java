/*
 * Lombok @Data bean of per-picture state; equals and hashCode compare all nine fields.
 */
package com.lorrofen.flow.data.model.tool;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class ItemPictureInfo {

    private String originFilePath;
    private String filePath;
    private String editFilePath;
    private int selectedPosition;
    private int index;
    private ItemPrepareSendFeedData.FeedExifInfo feedExifInfo;
    /**
     * Starts as an empty list, so a new instance returns non-null brands.
     */
    private List<ItemFeedDataEntity.BrandTag> brands = new ArrayList<>();
    /**
     * Defaults to 100, not zero.
     */
    private float alphaValue = 100;
    private boolean isFromTakePicture;
}
