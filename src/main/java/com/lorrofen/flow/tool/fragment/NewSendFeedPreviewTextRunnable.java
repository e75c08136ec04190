/*
 * Runnable holding two path strings and passing them to FileUtils.copyFile in the order key,
 * value. The copy can therefore be queued and run later; nothing is returned or reported.
 */
package com.lorrofen.flow.tool.fragment;
import com.lorrofen.flow.common.FileUtils;

final class NewSendFeedPreviewTextRunnable implements Runnable {
    private final String key;
    private final String value;

    private NewSendFeedPreviewTextRunnable(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static Runnable create(String key, String value) {
        return new NewSendFeedPreviewTextRunnable(key, value);
    }

    @Override
    public void run() {
        FileUtils.copyFile(this.key, this.value);
    }
}
