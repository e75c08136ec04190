/*
 * Runnable that calls FileUtils.copyFile(key, value) when it runs. This lets the copy be queued
 * away from the calling code; no result is reported back.
 */
package com.lorrofen.flow.tool.fragment;
import com.lorrofen.flow.common.FileUtils;

final class NewSendFeedPreviewNotifyRunnable implements Runnable {
    private final String key;
    private final String value;

    private NewSendFeedPreviewNotifyRunnable(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static Runnable create(String key, String value) {
        return new NewSendFeedPreviewNotifyRunnable(key, value);
    }

    @Override
    public void run() {
        FileUtils.copyFile(this.key, this.value);
    }
}
