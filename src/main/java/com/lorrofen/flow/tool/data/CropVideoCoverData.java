/*
 * Holds a video cover: a bitmap, a time value and a path; Lombok generates accessors and an
 * all-fields constructor.
 */
package com.lorrofen.flow.tool.data;

import android.graphics.Bitmap;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 制作 - 视频的封面
 */

@Data
@AllArgsConstructor
public class CropVideoCoverData {

    private Bitmap bitmap;

    private long time;

    private String path;

}
