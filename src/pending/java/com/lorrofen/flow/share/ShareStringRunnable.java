/*
 * A Runnable that passes the message captured by create to SaveVideoSubscriber.showMessage each
 * time it runs.
 */
package com.lorrofen.flow.share;

final class ShareStringRunnable implements Runnable {
    private final String message;

    private ShareStringRunnable(String str) {
        this.message = str;
    }

    public static Runnable create(String str) {
        return new ShareStringRunnable(str);
    }

    @Override
    public void run() {
        SaveVideoSubscriber.showMessage(this.message);
    }
}
