/*
 * A Runnable that passes the captured string to FileUtils2.scanMedia when run, so the scan can be
 * posted to a thread or executor.
 */
package com.lorrofen.flow.share;
import com.lorrofen.flow.common.FileUtils2;

final class ShareTextTaskRunnable implements Runnable {
    private final String text;

    private ShareTextTaskRunnable(String text) {
        this.text = text;
    }

    public static Runnable create(String text) {
        return new ShareTextTaskRunnable(text);
    }

    @Override
    public void run() {
        FileUtils2.scanMedia(text);
    }
}
