package com.baidu.ugc.media;

import android.media.MediaMetadataRetriever;

/**
 * Reads a media file's metadata through android.media.MediaMetadataRetriever.
 */
public class MetadataRetriever {

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public void setDataSource(String path) {
        retriever.setDataSource(path);
    }

    /** keyCode is one of MediaMetadataRetriever's METADATA_KEY_ values. */
    public String extractMetadata(int keyCode) {
        return retriever.extractMetadata(keyCode);
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
