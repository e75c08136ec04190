/*
 * Value object holding the data of one video feed item. Lombok generates getters for every field,
 * field-wise equals and hashCode, and toString. Its music and photo keys drive the cache paths
 * used by the load tasks.
 */
package com.lorrofen.flow.download2;

import com.valrorel.effect.gpufilter.BeatAction;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * 包含视频相关数据
 *
 */
@Getter
@EqualsAndHashCode
@ToString
public class VideoBean {

    private String feedId;

    private long userId;
    private String flowId;
    private String userAvatar;
    private String nickName;
    private String musicOssKey;
    private String musicArtist;
    private String musicName;
    private List<BeatAction> beatActions;
    /**
     * Filled from the constructor's ossKey parameter; VideoLoadTask resolves it to the photo URL.
     */
    private String photoOssKey;
    private int filterMirrorType;
    /**
     * Takes precedence over the task's own offline type in ThumbnailLoadCallback.
     */
    private OfflineType offlineType;
    private final List<ItemFeedDataEntity.BrandTag> brandDetails;

    /**
     * Built from the music key, not the photo key, so key k1 gives mediaCachePath + "k1.mp4".
     * AbstractLoadTask checks this file to decide whether the video is already cached.
     */
    public String getVideoPath() {
        return PathConfig.mediaCachePath + musicOssKey + ".mp4";
    }

    public VideoBean(String feedId, long userId, String flowId, String userAvatar, String nickName, String musicOssKey, String musicArtist, String musicName, List<BeatAction> beatActions, String ossKey, int filterMirrorType, OfflineType offlineType, List<ItemFeedDataEntity.BrandTag> brandDetails) {
        this.feedId = feedId;
        this.userId = userId;
        this.flowId = flowId;
        this.userAvatar = userAvatar;
        this.nickName = nickName;
        this.musicOssKey = musicOssKey;
        this.musicArtist = musicArtist;
        this.musicName = musicName;
        this.beatActions = beatActions;
        this.photoOssKey = ossKey;
        this.filterMirrorType = filterMirrorType;
        this.offlineType = offlineType;
        this.brandDetails = brandDetails;
    }
}
