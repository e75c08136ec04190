package com.mobile.auth.storage;

import com.mobile.auth.model.BaseRecord;

/**
 * Where an uploader's records of type T are kept, in a database of type D.
 */
public interface RecordStore<T extends BaseRecord, D> {
}
