/*
 * Singleton subscription body. When run, it builds a timestamped all-logs file path and exports
 * every log into it, and AllLogsCallback takes over on completion. An empty path aborts silently.
 */
package com.lorrofen.flow.utils;

import android.text.TextUtils;

import com.lorrofen.flow.log.FlowLogger;

import rx.Observable;

final class LogUploadAction implements Observable.OnSubscribe {

    private static final LogUploadAction INSTANCE = new LogUploadAction();

    private LogUploadAction() {
    }

    public static Observable.OnSubscribe getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        String filePath = LogUploadUtils.buildLogFilePath("所有日志");
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        FlowLogger.exportAll(filePath, new AllLogsCallback(filePath));
    }
}
