/*
 * Bitmap helpers that scale to a target width, cut a centred square, or crop to an aspect ratio
 * and resize. The two scaling methods size the width to alignFour(outSize) and the height to
 * alignEven of the height that keeps the source ratio, taking both helpers from a
 * VideoMetadataReader. resizeBitmap chains cropToAspectRatio with createScaledBitmap.
 */
package com.lorrofen.flow.filterutils.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.lorrofen.flow.tool.publish.VideoMetadataReader;

import java.io.File;

public class FilterBitmapUtils {

    /**
     * Decodes the whole file at full size and returns null if it cannot be decoded. For 1920x1080
     * with outSize 720, scaleX is alignFour(720)/1920 and the height passed to alignEven is
     * (int)(720/(1920/1080)) = 405.
     */
    public static Bitmap decodeScaledBitmap(File picFilePath, int outSize) {
        Bitmap filterbitmap_temp;

        filterbitmap_temp = BitmapFactory.decodeFile(picFilePath.getAbsolutePath());


        if (filterbitmap_temp == null) {
            return null;
        }

        VideoMetadataReader reader = new VideoMetadataReader(picFilePath.getAbsolutePath());
        int max = filterbitmap_temp.getWidth();
        int min = filterbitmap_temp.getHeight();

        float scaleX = reader.alignFour(outSize) *1.0f/ max;
        float scaleY = reader.alignEven((int) (outSize * 1.0f / (filterbitmap_temp.getWidth() * 1.0f / min))) *1.0f/ min;

        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        // The source Bitmap is not recycled; with filter true the scale uses bilinear filtering.
        Bitmap filterbitmap_scaled = Bitmap.createBitmap(filterbitmap_temp, 0, 0, filterbitmap_temp.getWidth(), filterbitmap_temp.getHeight(), matrix, true);

        return filterbitmap_scaled;
    }


    /**
     * Same scaling as decodeScaledBitmap, applied to an existing Bitmap; null in gives null out.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int outSize) {
        Bitmap filterbitmap_temp;

        filterbitmap_temp = bitmap;


        if (filterbitmap_temp == null) {
            return null;
        }

        VideoMetadataReader reader = new VideoMetadataReader("");
        int max = filterbitmap_temp.getWidth();
        int min = filterbitmap_temp.getHeight();

        float scaleX = reader.alignFour(outSize) *1.0f/ max;
        float scaleY = reader.alignEven((int) (outSize * 1.0f / (filterbitmap_temp.getWidth() * 1.0f / min))) *1.0f/ min;

        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        Bitmap filterbitmap_scaled = Bitmap.createBitmap(filterbitmap_temp, 0, 0, filterbitmap_temp.getWidth(), filterbitmap_temp.getHeight(), matrix, true);

        return filterbitmap_scaled;
    }

    /**
     * 图片截取正方形
     *
     * @param file
     * @param edgeLenght
     * @return
     */
    public static Bitmap decodeCenterSquare(File file, int edgeLenght) {
        Bitmap source = null;
        source = BitmapFactory.decodeFile(file.getAbsolutePath());

        if (source != null) {
            VideoMetadataReader reader = new VideoMetadataReader(file.getAbsolutePath());

            int width = source.getWidth();
            int height = source.getHeight();

            // The side starts as the shorter edge and is capped by edgeLenght only when it is
            // positive. For 800x600 with 500, w is 500 and the origin is (150, 50). The width and
            // height then go through alignFour and alignEven, so they can differ from w.
            int w = Math.min(width, height);
            if (edgeLenght > 0) {
                w = Math.min(w, edgeLenght);
            }
            return Bitmap.createBitmap(source, (width - w) / 2, (height - w) / 2, reader.alignFour(w), reader.alignEven(w), null, false);
        }
        return null;
    }


    /**
     * Keeps the largest centred rectangle with ratio num:den. For 1920x1080 at 1:1, 1920/1080 > 1,
     * so the crop is 1080x1080 from x 420. The int casts truncate fractional edges and offsets.
     */
    public static Bitmap cropToAspectRatio(Bitmap oldBitmap, int aspectRatioNum, int aspectRatioDenum) {
        // 原始图片宽高
        float srcWidth = oldBitmap.getWidth();
        float srcHeight = oldBitmap.getHeight();

        // 目标宽高比例
        float targetAR = (float) aspectRatioNum / aspectRatioDenum; // w/h

        // 计算裁剪区域
        float cropWidth, cropHeight, cropX, cropY;
        // 判断是否需要裁剪宽度（原图比目标比例更宽）
        if (srcWidth / srcHeight > targetAR) {
            cropHeight = srcHeight;
            cropWidth = cropHeight * targetAR;
            cropX = (srcWidth - cropWidth) / 2.0f;
            cropY = 0;
        } else {
            // 裁剪高度（原图比目标比例更窄或相等）
            cropWidth = srcWidth;
            cropHeight = cropWidth / targetAR;
            cropX = 0;
            cropY = (srcHeight - cropHeight) / 2.0f;
        }

        // 创建裁剪后的 Bitmap
        Bitmap croppedBitmap = Bitmap.createBitmap(
                oldBitmap,
                (int) cropX,
                (int) cropY,
                (int) cropWidth,
                (int) cropHeight
        );

        return croppedBitmap;
    }

    /**
     * Centre-crops to the width:height ratio, then scales the crop to exactly width x height. A
     * null bitmap gives null.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        // width and height also give the ratio. For a 4000x3000 source and 1080x1920, targetAR is
        // 0.5625, so the crop is 1687x3000 from x 1156, then it is scaled to 1080x1920.
        Bitmap cropped = cropToAspectRatio(bitmap, width, height);
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }
}
