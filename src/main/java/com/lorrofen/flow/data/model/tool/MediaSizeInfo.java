/*
 * Width and height pair; the generated constructor takes width first.
 */
package com.lorrofen.flow.data.model.tool;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 媒体文件Size值
 */
@Data
@AllArgsConstructor
public class MediaSizeInfo {

    private int width;
    private int height;
}
