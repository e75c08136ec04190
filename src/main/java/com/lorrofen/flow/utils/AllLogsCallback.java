/*
 * Waits for a log export to finish, then passes the file path fixed at construction to
 * AllLogsUploadRunnable, which runs in the background.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.log.FlowLogger;

final class AllLogsCallback extends FlowLogger.EmptyCallback {

    final String filePath;

    AllLogsCallback(String filePath) {
        super();
        this.filePath = filePath;
    }

    @Override
    public void onComplete() {
        ThreadUtils.runInBackground(AllLogsUploadRunnable.create(filePath));
    }
}
