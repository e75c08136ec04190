/*
 * Runnable that, when run, calls FileUtils.copyFile with the key and value strings captured at
 * creation. The copy runs wherever the task is queued, and no result comes back.
 */
package com.lorrofen.flow.tool.fragment;
import com.lorrofen.flow.common.FileUtils;

final class NewSendFeedPreviewUpdateRunnable implements Runnable {
    private final String key;
    private final String value;

    private NewSendFeedPreviewUpdateRunnable(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static Runnable create(String key, String value) {
        return new NewSendFeedPreviewUpdateRunnable(key, value);
    }

    @Override
    public void run() {
        FileUtils.copyFile(this.key, this.value);
    }
}
