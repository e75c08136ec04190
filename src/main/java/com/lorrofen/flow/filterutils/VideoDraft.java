/*
 * Serializable record for one video draft: its random id names a subfolder of the external cache's
 * draft folder, and generated output paths go there. generateDraft is where an id is set; a draft
 * made with the plain constructor has a null id, so its subfolder path ends in "/null".
 */
package com.lorrofen.flow.filterutils;

import android.content.Context;

import com.core.glcore.util.FileUtil;

import java.io.File;
import java.io.Serializable;
import java.util.UUID;

public class VideoDraft implements Serializable {
    /**
     * Kept fixed so drafts serialized earlier still deserialize after compatible class changes.
     */
    private static final long serialVersionUID = 21455356667889L;

    public static final String SER_KEY = "VIDEO_DRAFT";

    private int bitrate;
    private String videoPath;
    private String id;

    // 视频的宽高和时长
    private int videoWidth;
    private int videoHeight;
    private int videoDuration;

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }


    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Both generators create the draft subfolder if needed and name the file by the current time
     * in milliseconds, as .../draft/<id>/<millis>.mp4; two calls in the same millisecond return
     * the same path.
     */
    public String generateImagePath(Context context) {
        if (!new File(getDraftFolder(context)).exists()) {
            new File(getDraftFolder(context)).mkdirs();
        }
        return getDraftFolder(context) + "/" + System.currentTimeMillis() + ".mp4";
    }

    public String generateVideoPath(Context context) {
        if (!new File(getDraftFolder(context)).exists()) {
            new File(getDraftFolder(context)).mkdirs();
        }
        return getDraftFolder(context) + "/" + System.currentTimeMillis() + ".mp4";
    }

    public static String getDraftFolderPath(Context context) {
        // getExternalCacheDir returns null when external storage is unavailable, and concatenation
        // then yields "null/draft".
        return context.getExternalCacheDir() + "/draft";
    }

    /**
     * Ensures the shared draft folder exists but returns the per-draft subfolder path without
     * creating it.
     */
    public String getDraftFolder(Context context) {
        String pathname = getDraftFolderPath(context);
        File draftFolder = new File(pathname);

        if (!draftFolder.exists() || !draftFolder.isDirectory()) {
            draftFolder.mkdirs();
        }

        return pathname + "/" + id;
    }

    public void clear(Context context) {
        // Deletes only this draft's subfolder, leaving other drafts in the shared folder.
        FileUtil.deleteFile(getDraftFolderPath(context) + "/" + id);
    }

    public static VideoDraft generateDraft() {
        VideoDraft draft = new VideoDraft();
        draft.id = UUID.randomUUID().toString();
        return draft;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }
}
