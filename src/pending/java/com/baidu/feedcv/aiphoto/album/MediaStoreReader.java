/*
 * Reads camera photos for a date range from the external image store and turns each row into a
 * PhotoInfo with path, size, dimensions, location, date taken and id. loadPhotosBetween is the
 * entry point: it queries the store, checks each date again against the range, and returns the
 * list oldest first.
 */
package com.baidu.feedcv.aiphoto.album;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class MediaStoreReader {
    private Context context;

    public MediaStoreReader(Context context2) {
        this.context = context2;
    }

    private List<PhotoInfo> queryImages(Calendar calendar, Calendar calendar2) {
        Context context2 = this.context;
        // The selection keeps jpeg rows whose date taken falls within the inclusive millisecond
        // range and whose bucket is one of the four listed names. The content resolver sorts the
        // rows by datetaken.
        Cursor query = context2.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "(mime_type=? or mime_type=? ) and datetaken>=? and datetaken<=? and bucket_display_name IN (?,?,?,?)", new String[]{"image/jpeg", "image/jpeg", String.valueOf(calendar.getTimeInMillis()), String.valueOf(calendar2.getTimeInMillis()),
                "Camera","相机","DCIM","Selfie"}, "datetaken");
        // getColumnIndexOrThrow throws IllegalArgumentException if any of these columns is
        // missing, before any row is read.
        int columnIndexOrThrow = query.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        int columnIndexOrThrow2 = query.getColumnIndexOrThrow(
                "_size");
        int columnIndexOrThrow3 = query.getColumnIndexOrThrow("width");
        int columnIndexOrThrow4 = query.getColumnIndexOrThrow(
                "height");
        int columnIndexOrThrow5 = query.getColumnIndexOrThrow("latitude");
        int columnIndexOrThrow6 = query.getColumnIndexOrThrow("longitude");
        int columnIndexOrThrow7 = query.getColumnIndexOrThrow(
                "datetaken");
        int columnIndexOrThrow8 = query.getColumnIndexOrThrow(BaseColumns._ID);
        List arrayList = new ArrayList();
        while (query.moveToNext()) {
            String string = query.getString(columnIndexOrThrow);
            long j = query.getLong(columnIndexOrThrow2);
            int i = query.getInt(columnIndexOrThrow3);
            int i2 = query.getInt(columnIndexOrThrow4);
            double d = query.getDouble(columnIndexOrThrow5);
            double d2 = query.getDouble(columnIndexOrThrow6);
            long j2 = query.getLong(columnIndexOrThrow7);
            Log.v("fuck", string);
            // Only building the PhotoInfo is inside the try, so a failure there drops that row and
            // prints the trace while reading continues.
            try {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.path = string;
                photoInfo.size = j;
                photoInfo.width = i;
                photoInfo.height = i2;
                photoInfo.dateTaken = j2;
                photoInfo.id = query.getInt(columnIndexOrThrow8);
                photoInfo.longitude = d2;
                photoInfo.latitude = d;
                arrayList.add(photoInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        query.close();
        return arrayList;
    }

    public final List<PhotoInfo> loadPhotosBetween(Calendar calendar, Calendar calendar2) {
        List<PhotoInfo> queryImages = queryImages(calendar, calendar2);
        List<PhotoInfo> arrayList = new ArrayList<>();
        for (PhotoInfo photoInfo : queryImages) {
            // Both bounds are inclusive, matching the query's selection.
            if (photoInfo.dateTaken >= calendar.getTimeInMillis() && photoInfo.dateTaken <= calendar2.getTimeInMillis()) {
                arrayList.add(photoInfo);
            }
        }
        Log.d("algorithm_time", "picture_num: " + String.valueOf(arrayList.size()));
        // Dates are compared in seconds, so the list runs oldest to newest. AlbumGenerator relies
        // on this order when it keeps the last 1500 photos as the newest.
        Collections.sort(arrayList, new Comparator() {
            @Override
            public final int compare(Object obj, Object obj2) {
                PhotoInfo photoInfo = (PhotoInfo) obj;
                return (int) (photoInfo.dateTaken / 1000 - ((PhotoInfo) obj2).dateTaken / 1000);
            }
        });
        return arrayList;
    }
}
