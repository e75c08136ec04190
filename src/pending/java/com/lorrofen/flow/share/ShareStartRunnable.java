/*
 * Saves the captured image path as a watermarked image, taking the watermark text from the share
 * helper reached through the callback's subscriber chain.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.utils.UserUtils;

/**
 * Runnable that passes a captured string to a SaveLocalWithActivityCallback instance when run.
 */
final class ShareStartRunnable implements Runnable {
    private final SaveLocalWithActivityCallback outer;
    private final String text;

    private ShareStartRunnable(SaveLocalWithActivityCallback outer, String text) {
        this.outer = outer;
        this.text = text;
    }

    public static Runnable create(SaveLocalWithActivityCallback outer, String text) {
        return new ShareStartRunnable(outer, text);
    }

    @Override
    public void run() {
        // Passing the negation of takeOutWatermark means a true takeOutWatermark sends false as
        // the last argument.
        UserUtils.saveWatermarkImage(text, outer.subscriber.outer.shareHelper.getWatermarkText(), !outer.subscriber.outer.takeOutWatermark);
    }
}
