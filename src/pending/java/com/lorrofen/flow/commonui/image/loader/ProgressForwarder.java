/*
 * Single shared bridge from ProgressResponseBody callbacks to the ProgressListener registered for
 * that URL in ProgressManager.
 */
package com.lorrofen.flow.commonui.image.loader;

import com.lorrofen.flow.commonui.image.glide.ProgressResponseBody;
import com.lorrofen.flow.commonui.image.listener.ProgressListener;

final class ProgressForwarder implements ProgressResponseBody.ProgressListener {

    private static final ProgressForwarder INSTANCE = new ProgressForwarder();

    private ProgressForwarder() {}

    public static ProgressResponseBody.ProgressListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onProgress(String url, long bytesRead, long totalBytes) {
        ProgressListener listener = ProgressManager.getListener(url);
        if (listener == null)
            return;
        // This is a truncated whole percent: 512 of 2048 bytes gives 25, while 2047 of 2048 gives
        // 99.95, cast to 99, so completion needs every byte.
        int percentage = (int) ((bytesRead * 1.0f / totalBytes) * 100.0f);
        boolean isComplete = percentage >= 100;
        listener.onProgress(isComplete, percentage, bytesRead, totalBytes);
        // Because the listener is removed after completion, later callbacks for the URL find no
        // listener.
        if (isComplete)
            ProgressManager.unregisterListener(url);
    }

}
