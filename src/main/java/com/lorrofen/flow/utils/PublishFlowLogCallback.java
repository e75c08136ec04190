/*
 * Waits for a log export to finish, then passes the file path fixed at construction to
 * PublishFlowLogUploadRunnable, which runs in the background.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.log.FlowLogger;

final class PublishFlowLogCallback extends FlowLogger.EmptyCallback {

    final String filePath;

    PublishFlowLogCallback(String filePath) {
        super();
        this.filePath = filePath;
    }

    @Override
    public void onComplete() {
        ThreadUtils.runInBackground(PublishFlowLogUploadRunnable.create(filePath));
    }
}
