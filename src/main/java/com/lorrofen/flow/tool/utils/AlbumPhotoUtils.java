/*
 * Scans the external media store for images and videos, groups the rows by parent directory into
 * MediaBucket lists, and reads media dimensions. loadBuckets and loadMediaSize hand their work to
 * ThreadUtils.runCallable through small Callable classes. These call back into queryBuckets,
 * getVideoSize or getImageSize and deliver the result to the Action1 callback. Buckets follow the
 * order of each folder's newest item, except that a folder named like the camera moves first and
 * takes the gallery string as its name.
 */
package com.lorrofen.flow.tool.utils;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.data.model.tool.ItemMedia;
import com.lorrofen.flow.data.model.tool.MediaBucket;
import com.lorrofen.flow.data.model.tool.MediaSizeInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class AlbumPhotoUtils {

    public static MediaBucket selectedBucket;
    /**
     * Folder names treated as the camera folder: the literal "Camera" and the localized
     * R.string.camera, read once when the class loads.
     */
    private static List<String> cameraFolderNames = Arrays.asList("Camera", ResourceUtils.getString(R.string.camera));

    /**
     * Picks which media rows a bucket query selects. mediaType returns the MediaStore media_type
     * code used in the selection; DEFAULT's 0 is not used, because DEFAULT gets its own selection.
     */
    public enum MediaContentType {
        DEFAULT {
            @Override
            int mediaType() {
                return 0;
            }
        },
        PICTURE {
            @Override
            int mediaType() {
                return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            }
        },
        VIDEO {
            @Override
            int mediaType() {
                return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            }
        };

        abstract int mediaType();
    }

    public static void loadBuckets(Action1<List<MediaBucket>> callback, MediaContentType contentType) {
        ThreadUtils.runCallable(MediaTypeCallable.create(contentType), callback);
    }

    static List<MediaBucket> queryBuckets(MediaContentType contentType) {
        String cameraFolderName = null;
        Uri externalUri = MediaStore.Files.getContentUri("external");
        String[] columns = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.TITLE};
        // DEFAULT asks for both images (media_type 1) and videos (media_type 3); PICTURE and VIDEO
        // filter on their own code, e.g. "media_type=3".
        String selection = (MediaContentType.DEFAULT == contentType) ? "media_type=1 OR media_type=3" : "media_type=" + contentType.mediaType();
        // Newest-first order matters: the LinkedHashMap keeps buckets in order of first
        // appearance, so buckets end up ordered by their most recent item.
        Cursor cursor = ContextHolder.getContext().getContentResolver().query(externalUri, columns, selection, null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
        Map<String, MediaBucket> bucketMap = new LinkedHashMap<>();
        int mediaType;
        // A null or empty cursor yields an empty list, closing the cursor if there is one.
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
            return orderBuckets(bucketMap, cameraFolderName);
        }

        do {
            String mediaPath = cursor.getString(1);

            // A continue inside a do-while jumps to cursor.moveToNext(), so skipped rows still
            // advance the cursor.
            if (FileUtils2.isEmptyFile(mediaPath)) continue;

            // The file's last-modified time in milliseconds is what goes into ItemMedia's second
            // argument.
            long mediaSize = getLastModified(mediaPath);
            mediaType = cursor.getInt(3);
            // Any code other than video is treated as a picture.
            ItemMedia.MediaType type = (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) ? ItemMedia.MediaType.VIDEO : ItemMedia.MediaType.PICTURE;
            ItemMedia mediaDetail = new ItemMedia(cursor.getInt(0), mediaSize, mediaPath, type);
            // The bucket key is the full parent path, so two folders with the same name in
            // different places stay separate buckets.
            String bucketId = new File(mediaPath).getParent();
            if (TextUtils.isEmpty(bucketId)) continue;

            MediaBucket bucket = bucketMap.get(bucketId);
            if (null == bucket) {
                bucket = new MediaBucket();

                String bucketName = new File(bucketId).getName();
                // When several folders match a camera name, the last new one met wins. For
                // example, /a/Camera seen before /b/Camera leaves cameraFolderName as /b/Camera.
                cameraFolderName = cameraFolderNames.contains(bucketName) ? bucketId : cameraFolderName;
                bucket.setBucketName(bucketName);
                bucketMap.put(bucketId, bucket);
            }

            if (!FileUtils2.isEmptyFile(mediaDetail.getMediaPath())) {
                bucket.addItemMedia(mediaDetail);
            }
        } while (cursor.moveToNext());

        cursor.close();

        return orderBuckets(bucketMap, cameraFolderName);
    }

    // Puts the camera folder first, titled as the gallery.
    private static List<MediaBucket> orderBuckets(Map<String, MediaBucket> bucketMap, String cameraFolderName) {
        List<MediaBucket> buckets = new ArrayList<>();
        MediaBucket cameraBucket = null;

        // cameraFolderName is only ever set to a key that was put into the map, so the removed
        // bucket exists to be renamed.
        if (!bucketMap.isEmpty() && !TextUtils.isEmpty(cameraFolderName)) {
            cameraBucket = bucketMap.remove(cameraFolderName);
            cameraBucket.setBucketName(ContextHolder.getContext().getString(R.string.gallery));
        }

        if (cameraBucket != null) {
            buckets.add(cameraBucket);
        }

        buckets.addAll(bucketMap.values());

        return buckets;
    }

    private static long getLastModified(String filePath) {
        return new File(filePath).lastModified();
    }

    public static void loadMediaSize(String mediaPath, MediaContentType contentType, Action1<MediaSizeInfo> callback) {
        // DEFAULT matches neither branch, so no task runs and the callback is never called.
        if (contentType == MediaContentType.VIDEO) {
            ThreadUtils.runCallable(VideoSizeCallable.create(mediaPath), callback);
        } else if (contentType == MediaContentType.PICTURE) {
            ThreadUtils.runCallable(PictureSizeCallable.create(mediaPath), callback);
        }
    }

    public static MediaSizeInfo getVideoSize(String videoPath) {
        MediaMetadataRetriever videoInfo = new MediaMetadataRetriever();
        try {
            videoInfo.setDataSource(videoPath);
            String width = videoInfo.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = videoInfo.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            return new MediaSizeInfo(Integer.parseInt(width), Integer.parseInt(height));
        } catch (Exception e) {
            return new MediaSizeInfo(0, 0);
        }
    }

    public static MediaSizeInfo getImageSize(String imagePath) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Only the bounds are decoded, not the pixels; on a decode error BitmapFactory leaves
        // outWidth and outHeight at -1.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opt);
        return new MediaSizeInfo(opt.outWidth, opt.outHeight);
    }


}
