package com.baidu.ugc.editvideo.data;

import com.baidu.minivideo.effect.core.vlogedit.MediaTrackConfig;
import com.baidu.ugc.editvideo.player.AudioPlayData;

import java.util.List;

/**
 * What a muxer job needs: the clips, the effect configuration, the output and preview sizes, the
 * silent audio track and where to write.
 */
public class VideoMuxerData {

    private boolean compat;
    private int outWidth;
    private int outHeight;
    private int previewWidth;
    private int previewHeight;
    private MediaTrackConfig currThemeEffect;
    private String videoOutPath;
    private String cachePath;
    private String draftName;
    private AudioPlayData muteAudioData;
    private List<MultiMediaData> photoDataList;

    public void setCompat(boolean compat) {
        this.compat = compat;
    }

    public void setOutWidth(int outWidth) {
        this.outWidth = outWidth;
    }

    public void setOutHeight(int outHeight) {
        this.outHeight = outHeight;
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    public void setCurrThemeEffect(MediaTrackConfig currThemeEffect) {
        this.currThemeEffect = currThemeEffect;
    }

    public String getVideoOutPath() {
        return videoOutPath;
    }

    public void setVideoOutPath(String videoOutPath) {
        this.videoOutPath = videoOutPath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public void setDraftName(String draftName) {
        this.draftName = draftName;
    }

    public void setMuteAudioData(AudioPlayData muteAudioData) {
        this.muteAudioData = muteAudioData;
    }

    public List<MultiMediaData> getPhotoDataList() {
        return photoDataList;
    }

    public void setPhotoDataList(List<MultiMediaData> photoDataList) {
        this.photoDataList = photoDataList;
    }
}
