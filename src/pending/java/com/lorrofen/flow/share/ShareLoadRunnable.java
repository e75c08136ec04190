/*
 * Saves the captured image path as a watermarked image, taking the watermark text from the share
 * helper reached through the callback's subscriber chain.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.utils.UserUtils;

/**
 * Runnable that passes a captured string to a SaveLocalSuccessCallback instance when run.
 */
final class ShareLoadRunnable implements Runnable {
    private final SaveLocalSuccessCallback outer;
    private final String text;

    private ShareLoadRunnable(SaveLocalSuccessCallback outer, String text) {
        this.outer = outer;
        this.text = text;
    }

    public static Runnable create(SaveLocalSuccessCallback outer, String text) {
        return new ShareLoadRunnable(outer, text);
    }

    @Override
    public void run() {
        // The last argument is the negation of takeOutWatermark, so a false takeOutWatermark
        // passes true.
        UserUtils.saveWatermarkImage(text, outer.subscriber.outer.shareHelper.getWatermarkText(), !outer.subscriber.outer.takeOutWatermark);
    }
}
