/*
 * Serializable record of one uploaded photo: its string plus height and width.
 */
package com.lorrofen.flow.data.model.bibi.common;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description 发 bibi 时，上传的图片字段信息
 */
@Data
public class ItemBibiPhoto implements Serializable {

    private int height;
    private int width;
    private String photo;
}
