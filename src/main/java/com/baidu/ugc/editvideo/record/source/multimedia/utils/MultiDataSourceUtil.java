package com.baidu.ugc.editvideo.record.source.multimedia.utils;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.baidu.minivideo.effect.core.vlogedit.MediaSegment;
import com.baidu.minivideo.effect.core.vlogedit.MediaTrack;
import com.baidu.minivideo.effect.core.vlogedit.MediaTrackConfig;
import com.baidu.minivideo.effect.core.vlogedit.ShaderConfig;
import com.baidu.ugc.editvideo.data.MultiMediaData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the tracks of an edit from its clips and an effect configuration.
 */
public class MultiDataSourceUtil {

    public static final String SEGMENT_TYPE_INPUT = "input";

    /**
     * Reads the clip's stored rotation, duration and, when not set yet, its size from the file.
     */
    public static void initVideoByPath(MultiMediaData mediaData) {
        if (mediaData == null || TextUtils.isEmpty(mediaData.path)) {
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mediaData.path);
            mediaData.angle = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            mediaData.originalDuration = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            if (mediaData.width <= 0 || mediaData.height <= 0) {
                mediaData.width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                mediaData.height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds multiMediaDataTrack as one "input" track whose segments place the clips one after
     * another on the timeline, then updateMediaTracks as that track followed by the configuration's
     * other tracks and the extra effect tracks, and adds their shader settings to shaderConfigMap.
     */
    public static void buildMultiMediaDataSource(List<MultiMediaData> inputs, MediaTrackConfig config,
                                                 List<MediaTrack> multiMediaDataTrack,
                                                 List<MediaTrack> updateMediaTracks,
                                                 Map<String, ShaderConfig> shaderConfigMap,
                                                 List<MediaTrack> effectTracks,
                                                 Map<String, ShaderConfig> effectShaderConfigMap) {
        MediaTrack inputTrack = new MediaTrack();
        inputTrack.mediaSegments = new ArrayList<>();
        long position = 0;
        if (inputs != null) {
            for (MultiMediaData data : inputs) {
                MediaSegment segment = new MediaSegment();
                segment.type = SEGMENT_TYPE_INPUT;
                segment.start = position;
                position += Math.max(0, data.end - data.start);
                segment.end = position;
                inputTrack.mediaSegments.add(segment);
            }
        }
        multiMediaDataTrack.clear();
        multiMediaDataTrack.add(inputTrack);

        updateMediaTracks.clear();
        updateMediaTracks.add(inputTrack);
        if (config != null) {
            addEffectTracks(updateMediaTracks, config.mediaTracks);
            if (config.shaderConfigMapDebug != null) {
                shaderConfigMap.putAll(config.shaderConfigMapDebug);
            }
        }
        addEffectTracks(updateMediaTracks, effectTracks);
        if (effectShaderConfigMap != null) {
            shaderConfigMap.putAll(effectShaderConfigMap);
        }
    }

    /** Adds the tracks that are not input tracks, which are rebuilt from the clips instead. */
    private static void addEffectTracks(List<MediaTrack> target, List<MediaTrack> tracks) {
        if (tracks == null) {
            return;
        }
        for (MediaTrack track : tracks) {
            if (track != null && !isInputTrack(track)) {
                target.add(track);
            }
        }
    }

    private static boolean isInputTrack(MediaTrack track) {
        return track.mediaSegments != null && !track.mediaSegments.isEmpty()
                && SEGMENT_TYPE_INPUT.equals(track.mediaSegments.get(0).type);
    }

    private static int parseInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
