package com.lorrofen.flow.tool.fragment;

/**
 * Captures both strings at creation for its own static handler, which is different from the text
 * and update variants.
 */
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

    @Override // java.lang.Runnable
    public void run() {
        NewSendFeedPreviewFragment.access$11100(this.key, this.value);
    }
}
