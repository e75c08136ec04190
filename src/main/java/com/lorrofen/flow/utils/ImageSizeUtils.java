/*
 * Scales an image so its longer side equals the app screen width and the other side keeps the
 * source aspect ratio, returning the result as [width, height].
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.common.ViewUtils;

/**
 * 图片自适应大小计算
 */
public class ImageSizeUtils {

    /**
     * 得到图片的适应大小
     *
     * @return [width, height]
     */
    public static int[] calculateScaledSize(int widthSource, int heightSource) {
        int width = ViewUtils.getAppScreenWidth();
        int[] size = new int[2]; //width, height
        // For example, with a 1080 px screen, 1000x500 gives [1080, 540] and 500x1000 gives [540,
        // 1080]. Square images take the else branch and become [1080, 1080].
        if (widthSource > heightSource) {
            size[0] = width;
            size[1] = (int) ((((float) heightSource) / ((float) widthSource)) * width);
        } else {
            size[1] = width;
            size[0] = (int) ((((float) widthSource) / ((float) heightSource)) * width);
        }
        return size;
    }
}
