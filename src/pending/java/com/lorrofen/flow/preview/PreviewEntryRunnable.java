/*
 * Defers work on a single map entry: create captures the activity and a raw Map.Entry, and run
 * hands both to PreviewPhotoActivity.access$10200 on whichever thread executes it.
 */
package com.lorrofen.flow.preview;

import java.util.Map;

final class PreviewEntryRunnable implements Runnable {
    private final PreviewPhotoActivity activity;
    /**
     * A raw type, so its key and value are untyped here.
     */
    private final Map.Entry entry;

    private PreviewEntryRunnable(PreviewPhotoActivity previewPhotoActivity, Map.Entry entry) {
        this.activity = previewPhotoActivity;
        this.entry = entry;
    }

    public static Runnable create(PreviewPhotoActivity previewPhotoActivity, Map.Entry entry) {
        return new PreviewEntryRunnable(previewPhotoActivity, entry);
    }

    @Override
    public void run() {
        PreviewPhotoActivity.access$10200(this.activity, this.entry);
    }
}
