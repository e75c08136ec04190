/*
 * Runs the watermark file step for one processed picture as a Runnable, capturing the watermark
 * setting when the task is created so a queued task keeps that value.
 */
package com.lorrofen.flow.tool.publish;

import com.lorrofen.flow.data.model.tool.ItemPictureInfo;
import com.lorrofen.flow.utils.UserUtils;

final class SavePictureTask implements Runnable {

    private final ItemPictureInfo pictureInfo;
    private final boolean takeOutWatermark;


    private SavePictureTask(ItemPictureInfo pictureInfo, boolean takeOutWatermark) {
        this.pictureInfo = pictureInfo;
        this.takeOutWatermark = takeOutWatermark;
    }

    public static Runnable create(ItemPictureInfo pictureInfo, boolean takeOutWatermark) {
        return new SavePictureTask(pictureInfo, takeOutWatermark);
    }

    @Override
    public void run() {
        // The captured flag is passed inverted, so true here becomes false in the call.
        UserUtils.removeWatermarkFile(pictureInfo.getFilePath(), UserUtils.getCurrentUserIdText(), !takeOutWatermark);
    }
}
