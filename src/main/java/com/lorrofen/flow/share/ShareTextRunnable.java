/*
 * A Runnable that hands the captured path string to SaveVideoSubscriber.scanFile, so the call can
 * be scheduled.
 */
package com.lorrofen.flow.share;

final class ShareTextRunnable implements Runnable {
    private final String text;

    private ShareTextRunnable(String text) {
        this.text = text;
    }

    public static Runnable create(String text) {
        return new ShareTextRunnable(text);
    }

    @Override
    public void run() {
        SaveVideoSubscriber.scanFile(text);
    }
}
