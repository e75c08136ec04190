/*
 * Finds local MP4 videos and reads their media details. Videos come either from the MediaStore
 * video table or from a recursive directory scan. Both listing paths filter through isMp4Video and
 * MIN_VIDEO_DURATION; the scan also applies MIN_FILE_SIZE. The single-file readers pull duration,
 * size, rotation, bitrate, MIME type or a frame from MediaMetadataRetriever or MediaExtractor.
 * Most of them catch failures and fall back to 0, null, an empty string or a partly filled
 * MediaInfo, while hasAudioTrack lets extractor errors reach the caller. Lists can be ordered
 * newest first through ComparatorValues.
 */
package com.baidu.ugc.utils;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.baidu.ugc.MediaProcessorSdk;
import com.baidu.ugc.editvideo.data.MediaInfo;
import com.baidu.ugc.editvideo.data.VideoInfo;
import com.baidu.ugc.media.MetadataRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MediaInfoUtil {

    /**
     * 100 * 1024 = 102400 bytes; only searchMp4Files uses it, and a file must be strictly larger
     * to be listed.
     */
    private static final int MIN_FILE_SIZE = 100 * 1024;
    /**
     * In milliseconds, so videos shorter than one second are dropped by both listing methods.
     */
    private static final int MIN_VIDEO_DURATION = 1000;
    /**
     * Any directory whose path contains "/." is skipped during a scan, which excludes dot-named
     * directories and everything below them.
     */
    private static final String INVALID_DIR = "/.";
    /**
     * During a scan, any file whose path contains this suffix is deleted rather than listed.
     */
    public static final String CONVERTING_FILE_SUFFIX = "_tiebaconverting.mp4";
    public static final String MP4_SUFFIX = ".mp4";
    /**
     * isMp4Video accepts exactly this string or the next one, compared case-sensitively.
     */
    private static final String MIME_TYPE_MP4 = "video/mp4";
    private static final String MIME_TYPE_MP4_MEIZU = "video/ext-mp4";

    /**
     * Builds one MediaInfo per MediaStore row and keeps only rows with a path, an MP4 MIME type,
     * at least MIN_VIDEO_DURATION and an existing file. Any exception ends the loop, and the rows
     * collected so far are still returned.
     */
    public static List<MediaInfo> getMp4MediaInfoList(Context context) {
        List<MediaInfo> mediaInfoList = new ArrayList<MediaInfo>();
        ContentResolver contentResolver = context.getContentResolver();
        String[] cols = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DATE_MODIFIED
        };

        Cursor cursor = null;
        try {
            // With no selection, the query returns every external video ordered by TITLE, so the
            // result keeps that order until sortMediaInfoListByTime is applied.
            cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cols, null, null, MediaStore.Video.Media.TITLE);
            cursor.moveToFirst();
            int count = cursor.getCount();
            for (int i = 0; i < count; i++) {
                MediaInfo item = new MediaInfo();
                String videoId = cursor.getString(cursor.getColumnIndex(cols[0]));
                item.setVideoId(videoId);
                String path = cursor.getString(cursor.getColumnIndex(cols[1]));
                if (path != null) {
                    // Every occurrence of the emulated-storage prefix is rewritten, so
                    // "/storage/emulated/0/DCIM/a.mp4" becomes "/sdcard/DCIM/a.mp4", and the later
                    // File.exists check uses the rewritten path.
                    path = path.replace("/storage/emulated/0", "/sdcard");
                    item.setVideoPath(path);
                }
                // A null or non-numeric duration becomes 0, and such a row is then filtered out
                // below.
                int duration = JavaTypesHelper.toInt(cursor.getString(cursor.getColumnIndex(cols[2])), 0);
                item.setDuration(duration);
                item.setMimeType(cursor.getString(cursor.getColumnIndex(cols[3])));

                // MediaStore DATE_MODIFIED is in seconds, whereas getSimpleMediaInfo stores
                // File.lastModified in milliseconds. A null value throws here, which the outer
                // catch turns into the end of the whole listing.
                item.setLastModified(Long.parseLong(cursor.getString(cursor.getColumnIndex(cols[4]))));
                System.currentTimeMillis();
                item.setHasLoaded(false);

                // The cursor advances before the filter, so a row that is rejected still moves the
                // cursor; any early continue added above this line would loop on the same row.
                cursor.moveToNext();
                if (item.getVideoPath() != null && item.getDuration() != 0 && isMp4Video(item.getMimeType()) && (item.getDuration() >= MIN_VIDEO_DURATION)) {
                    String savePath = item.getVideoPath();
                    File file = new File(savePath);
                    if (file != null && file.exists()) {
                        mediaInfoList.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return mediaInfoList;
    }

    /**
     * 如果数据库中存在就直接获取对应文件路径,如果不存在则同步获取并返回文件路径
     */
    public static String getImageFilePath(Context context, String videoId) {
        // Looks up the thumbnail path first and only asks MediaStore to generate a thumbnail when
        // no row exists or the file is gone. The result can still be null if generation produces
        // nothing.
        ContentResolver contentResolver = context.getContentResolver();
        String path = getImageFilePathFromDB(contentResolver, videoId);
        if (TextUtils.isEmpty(path) || !(new File(path)).exists()) {
            // The returned Bitmap is discarded; the call runs only so that MediaStore creates the
            // micro thumbnail and its database row, which the second lookup then reads. A
            // non-numeric videoId becomes id 0.
            MediaStore.Video.Thumbnails.getThumbnail(contentResolver, JavaTypesHelper.toLong(videoId, 0), MediaStore.Video
                    .Thumbnails.MICRO_KIND, null);
            path = getImageFilePathFromDB(contentResolver, videoId);
        }
        return path;
    }

    /**
     * Reads only the first thumbnail row for the video id and applies the same storage-prefix
     * rewrite as the video listing. It returns null when no row matches or the query fails.
     */
    private static String getImageFilePathFromDB(ContentResolver contentResolver, String videoId) {
        Cursor cursor = null;
        String path = null;
        try {
            cursor = contentResolver
                    .query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Thumbnails.VIDEO_ID,
                            MediaStore.Video.Thumbnails.DATA}, MediaStore.Video.Thumbnails.VIDEO_ID + "=?", new String[]{videoId + ""}, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                if (path != null) {
                    path = path.replace("/storage/emulated/0", "/sdcard");
                }
            }
        } catch (Exception e) {
            BdLog.e(e);
        } finally {
            BdCloseHelper.close(cursor);
        }
        return path;
    }

    /**
     * 获取mp4文件的宽高
     */
    public static MediaInfo getVideoWidthHeight(Uri uri) {
        // Both dimensions are set only after both parse, so a missing key or a failed open leaves
        // the returned MediaInfo with neither set; the method never returns null.
        MediaInfo result = new MediaInfo();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(MediaProcessorSdk.getInstance().getContext(), uri);
            int videoWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int videoHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            result.setVideoWidth(videoWidth);
            result.setVideoHeight(videoHeight);
        } catch (Exception e) {
            BdLog.e(e);
        } finally {
            BdCloseHelper.close(retriever);
        }
        return result;
    }

    /**
     * Returns null unless the path is an existing regular file. Path and lastModified, in
     * milliseconds, are always filled for a file; duration and MIME type are filled only when the
     * retriever succeeds.
     */
    public static MediaInfo getSimpleMediaInfo(String videoPath) {
        MediaInfo item = null;
        File file = new File(videoPath);
        if (file != null && file.exists() && file.isFile()) {
            item = new MediaInfo();
            item.setVideoPath(videoPath);
            item.setLastModified(file.lastModified());

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (duration != null) {
                    item.setDuration(Integer.parseInt(duration));
                }
                String mineType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                item.setMimeType(mineType);
            } catch (Exception e) {
                BdLog.e(e);
            } finally {
                BdCloseHelper.close(retriever);
            }
        }
        return item;
    }

    /**
     * Reads fields in the order duration, MIME type, width, height, rotation. A missing key (for
     * example no width on an audio-only file) makes parseInt throw and stops the remaining fields,
     * but the partly filled item is still returned. Rotation alone defaults to 0.
     */
    public static MediaInfo getMediaInfo(String videoPath) {
        MediaInfo item = null;
        MediaMetadataRetriever retriever = null;
        try {
            File file = new File(videoPath);
            if (file != null && file.exists() && file.isFile()) {
                item = new MediaInfo();
                item.setVideoPath(videoPath);
                item.setLastModified(file.lastModified());

                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoPath);
                int duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                item.setDuration(duration);
                String mineType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                item.setMimeType(mineType);
                //宽
                int videoWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                item.setVideoWidth(videoWidth);
                //高
                int videoHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                item.setVideoHeight(videoHeight);
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION); // 视频角度
                item.setRotation(JavaTypesHelper.toInt(rotation, 0));
            }
        } catch (Exception e) {
            BdLog.e(e);
        } finally {
            if (retriever != null) {
                BdCloseHelper.close(retriever);
            }
        }
        return item;
    }

    /**
     * 递归搜索文件夹中的所有mp4，不包含空文件
     */
    public static void searchMp4Files(String path, List<MediaInfo> searchResultList, boolean isRecursive) {
        // Walks the tree depth-first and appends matches in whatever order File.listFiles yields.
        // The parameter path is reused as the per-entry path inside the loop.
        if (searchResultList == null || TextUtils.isEmpty(path)) {
            return;
        }
        File root = new File(path);
        File[] files = root.listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (file == null || TextUtils.isEmpty(file.getPath())) {
                continue;
            }
            path = file.getPath();
            if (file.isFile()) {
                // A name ending in CONVERTING_FILE_SUFFIX also ends in ".mp4", so this test must
                // stay ahead of the MP4 test or such files would be listed instead of deleted.
                if (path.contains(CONVERTING_FILE_SUFFIX)) {
                    if (file.exists()) {
                        file.delete();
                    }
                } else if (path.contains(MP4_SUFFIX) && ".mp4".equals(path.substring(path.lastIndexOf(".mp4")))) {
                    MediaInfo mediaInfo = getSimpleMediaInfo(file.getPath());
                    if (mediaInfo != null && file.length() > MIN_FILE_SIZE
                            && mediaInfo.getDuration() >= MIN_VIDEO_DURATION
                            && isMp4Video(mediaInfo.getMimeType())) {
                        searchResultList.add(mediaInfo);
                    }
                }
            } else if (file.isDirectory()) {
                // Subdirectories are entered only when isRecursive is true; otherwise only the top
                // level is examined.
                if (!path.contains(INVALID_DIR) && isRecursive) {
                    searchMp4Files(path, searchResultList, isRecursive);
                }
            }
        }
    }

    /**
     * 根据修改时间将mp4文件排序，最新的在前
     *
     * @param mediaInfoList 需要排序的列表
     */
    public static void sortMediaInfoListByTime(List<MediaInfo> mediaInfoList) {
        // Sorts in place in descending lastModified order; Collections.sort is stable, so equal
        // times keep their previous order.
        Collections.sort(mediaInfoList, new ComparatorValues());
    }


    /**
     * Returns false for null, since the constant's equals is the one that gets called.
     */
    public static boolean isMp4Video(String mineType) {
        return MIME_TYPE_MP4.equals(mineType) || MIME_TYPE_MP4_MEIZU.equals(mineType);
    }

    /**
     * 获取视频时长，单位毫秒
     */
    public static int getVideoDuration(String videoPath) {
        // Returns the duration in milliseconds, or 0 for an empty path, a missing file, a missing
        // metadata key (parseInt of null throws) or any retriever failure.
        int duration = 0;
        if (TextUtils.isEmpty(videoPath)) {
            return duration;
        }

        MediaMetadataRetriever retriever = null;
        try {
            File file = new File(videoPath);
            if (!file.exists()) {
                return duration;
            }
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception e) {
                }
            }
        }
        return duration;
    }

    /**
     * 获取音视频时长，单位毫秒
     */
    public static long getMediaDurationMs(String path) {
        // Same flow as getVideoDuration, but the duration is parsed into a long through toLong
        // with a default of 0.
        long duration = 0;
        if (TextUtils.isEmpty(path)) {
            return duration;
        }

        MediaMetadataRetriever retriever = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                return duration;
            }
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            duration = JavaTypesHelper.toLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), 0);
        } catch (Exception e) {
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception e) {
                }
            }
        }
        return duration;
    }

    /**
     * 获取音视频时长，单位毫秒
     *
     * @param type 0=audio,其他=video
     */
    public static long getMediaDurationMs(String path, int type) {
        // Uses the first track whose MIME type starts with "audio/" when type is 0 and with
        // "video/" for any other value.
        long duration = 0;
        MediaExtractor mediaExtractor = null;
        MediaFormat mediaFormat = null;

        if (FileUtils.isExists(path)) {
            mediaExtractor = new MediaExtractor();
            try {
                mediaExtractor.setDataSource(path);
                for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
                    mediaFormat = mediaExtractor.getTrackFormat(i);
                    String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
                    if (mime.startsWith((type == 0 ? "audio/" : "video/"))) {
                        mediaExtractor.selectTrack(i);
                        break;
                    } else {
                        // Resetting to null means a non-null format after the loop always belongs
                        // to a matching track, so a file with no such track yields 0.
                        mediaFormat = null;
                    }
                }
                if (mediaFormat != null) {
                    duration = mediaFormat.getLong(MediaFormat.KEY_DURATION);
                }
            } catch (Exception e) {
                BdLog.e("VideoMuxer", "getMediaDurationMs error:" + e.getMessage());
            } finally {
                mediaExtractor.release();
            }
            // KEY_DURATION is in microseconds, so 5,000,000 becomes 5000 ms. An existing file
            // whose read failed still returns 0.
            duration = duration / 1000;
        }
        return duration;
    }

    public static int getVideoRotation(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }

        MediaMetadataRetriever retriever;
        int rotation = 0;
        // METADATA_KEY_VIDEO_ROTATION exists only from API 17, so older devices always get 0.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                File file = new File(path);
                if (!file.exists()) {
                    return 0;
                }
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(path);
                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION); // 视频角度
                rotation = JavaTypesHelper.toInt(value, 0);
            } catch (Exception e) {

            }
        }
        return rotation;
    }

    /**
     * 均分视频时间段
     */
    public static ArrayList<Integer> genTimeFrequencyList(String videoPath, float partCount, int timeSpace, int defaultOffset) {
        // Truncates duration / partCount to whole milliseconds; for example, 10000 ms over 5 parts
        // gives 2000.
        int dur = getVideoDuration(videoPath);
        float frequency = dur / partCount;
        ArrayList<Integer> timeFrequencyList = genTimeFrequencyList(timeSpace, (int) frequency, defaultOffset);
        return timeFrequencyList;
    }

    public static ArrayList<Integer> genTimeFrequencyList(int timeSpace, int frequency, int defaultOffset) {
        return genTimeFrequencyList(timeSpace, frequency, defaultOffset, null);
    }

    /**
     * Produces sample times starting at 1 and stepping by off, where off is the base divided by
     * defaultOffset. The base is videoInfo.getInStepVideoDuration() when a VideoInfo is given and
     * frequency otherwise. With frequency 2000, defaultOffset 4 and timeSpace 2000, off is 500 and
     * the list is 1, 501, 1001, 1501. A defaultOffset of 0 or less, or an off below 1, yields an
     * empty list.
     */
    public static ArrayList<Integer> genTimeFrequencyList(int timeSpace, int frequency, int defaultOffset, VideoInfo videoInfo) {
        ArrayList<Integer> timeFrequencyList = new ArrayList<>();
        double off = 0;
        if (defaultOffset > 0) {
            if (videoInfo != null) {
                off = videoInfo.getInStepVideoDuration() * 1.0f / defaultOffset;
            } else {
                off = (frequency * 1.0f) / defaultOffset;
            }
            // Because i is an int, the compound i += off truncates each step: an off of 2.5 gives
            // 1, 3, 5, and so on.
            for (int i = 1; off >= 1 && i < timeSpace; i += off) {
                timeFrequencyList.add(i);
            }
        }
        return timeFrequencyList;
    }

    /**
     * Orders newer lastModified values first and returns 0 for equal times.
     */
    public static final class ComparatorValues implements Comparator<MediaInfo> {

        @Override
        public int compare(MediaInfo lhs, MediaInfo rhs) {
            int flag = 0;
            if (lhs.getLastModified() < rhs.getLastModified()) {
                flag = 1;
            }
            if (lhs.getLastModified() > rhs.getLastModified()) {
                flag = -1;
            }
            return flag;
        }
    }

    /**
     * Returns milliseconds widened to long, or 0 when the key is missing or the source cannot be
     * opened.
     */
    public static long extractFileDuration(String filePath) {
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Integer.parseInt(durationText); //毫秒

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return duration;
    }

    /**
     * The value is passed unchanged to getFrameAtTime(long), which reads it as microseconds and
     * returns the sync frame nearest that time. The result is null for a missing file or on
     * failure.
     */
    public static Bitmap getFrameFromVideo(String videoPath, long ms) {
        Bitmap bitmap = null;
        if (FileUtils.isExists(videoPath)) {
            MediaMetadataRetriever retriever = null;
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoPath);
                bitmap = retriever.getFrameAtTime(ms);
            } catch (Exception e) {
                BdLog.e(e.getMessage());
            } finally {
                if (retriever != null) {
                    try { retriever.release(); } catch (Exception e) { e.printStackTrace(); }
                }
            }
        }
        return bitmap;
    }

    public static int getVideoBitrate(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        int bitRate = 0;
        try {
            retriever.setDataSource(videoPath);
            // METADATA_KEY_BITRATE is in bits per second; a missing or non-numeric value gives 0.
            bitRate = JavaTypesHelper.toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE), 0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitRate;
    }

    /**
     * Returns an empty string when setDataSource or extraction throws; otherwise it returns
     * whatever extractMetadata gives, which may be null.
     */
    public static String getMimeType(String videoPath) {
        String mineType = "";
        MetadataRetriever retriever = null;
        try {
            retriever = new MetadataRetriever();
            retriever.setDataSource(videoPath);
            mineType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        } catch (Exception e) {
            BdLog.e("getMimeType,path" + videoPath + ",exception:" + e.getMessage());
        }
        return mineType;
    }

    /**
     * Returns true at the first track that MediaCodecUtil.isAudioFormat accepts and false for an
     * empty path or no such track. Errors from setDataSource are thrown to the caller.
     */
    @TargetApi(16)
    public static boolean hasAudioTrack(String videoPath) throws Exception {
        if (TextUtils.isEmpty(videoPath)) {
            return false;
        }
        MediaExtractor mediaExtractor = new MediaExtractor();
        mediaExtractor.setDataSource(videoPath);
        int trackCount = mediaExtractor.getTrackCount();
        for (int i = 0; i < trackCount; i++) {
            MediaFormat mediaFormat = mediaExtractor.getTrackFormat(i);
            if (MediaCodecUtil.isAudioFormat(mediaFormat)) {
                return true;
            }
        }
        return false;
    }

}
