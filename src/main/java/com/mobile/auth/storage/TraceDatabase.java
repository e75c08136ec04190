package com.mobile.auth.storage;

import com.mobile.auth.database.BaseDatabase;
import com.mobile.auth.model.LogRecord;

/**
 * The store of the log records LogUploader uploads.
 */
public class TraceDatabase implements RecordStore<LogRecord, BaseDatabase<LogRecord>> {
}
