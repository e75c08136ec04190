/*
 * Uploader for LogRecord entries. It passes its TraceDatabase to BaseUploader as the record store
 * and also keeps it typed as logStore, which the static accessor exposes. Its override of a(List)
 * and its extra three-argument method are native.
 */
package com.mobile.auth.upload;

import android.content.Context;

import com.mobile.auth.model.LogRecord;
import com.mobile.auth.storage.TraceDatabase;
import com.mobile.auth.thread.SerialExecutor;

import java.util.List;

/**
 * uploader for log records
 */
public class LogUploader extends BaseUploader<LogRecord> {
    private TraceDatabase logStore;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    static TraceDatabase access$9600(LogUploader logUploader) {
        return logUploader.logStore;
    }

    /**
     * The same TraceDatabase object becomes both the base class's recordStore and logStore, so
     * after construction both fields point to one store.
     */
    public LogUploader(Context context, TraceDatabase traceDatabase, VideoPrivateShowListener<LogRecord> videoPrivateShowListener, SerialExecutor serialExecutor) {
        super(context, videoPrivateShowListener, traceDatabase, serialExecutor);
        this.logStore = traceDatabase;
    }

    public native void a(long j, long j2, int i);

    @Override
    protected native void a(List<LogRecord> list);
}
