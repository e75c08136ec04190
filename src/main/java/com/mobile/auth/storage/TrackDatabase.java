package com.mobile.auth.storage;

import com.mobile.auth.database.BaseDatabase;
import com.mobile.auth.model.TrackRecord;

/**
 * The store of the tracking records TrackUploader uploads.
 */
public class TrackDatabase implements RecordStore<TrackRecord, BaseDatabase<TrackRecord>> {
}
