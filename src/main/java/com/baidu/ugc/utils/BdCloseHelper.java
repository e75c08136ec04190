package com.baidu.ugc.utils;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;

/**
 * Closes or releases resources in finally blocks, ignoring null and any failure.
 */
public class BdCloseHelper {

    public static void close(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                BdLog.e(e);
            }
        }
    }

    public static void close(MediaMetadataRetriever retriever) {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception e) {
                BdLog.e(e);
            }
        }
    }
}
