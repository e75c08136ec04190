/*
 * Pairs a processed bitmap with an ItemPictureInfo; Lombok's @Data supplies accessors, equals and
 * hashCode.
 */
package com.lorrofen.flow.tool.data;

import android.graphics.Bitmap;

import com.lorrofen.flow.data.model.tool.ItemPictureInfo;

import lombok.Data;

/**
 * 将选择的图片修改过后的数据结构
 */

@Data
public class ItemAfterHandleData {

    private Bitmap bitmap;

    private ItemPictureInfo itemPictureInfo;
}
