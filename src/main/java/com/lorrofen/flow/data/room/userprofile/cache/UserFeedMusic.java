/*
 * Caches one music item from a user's feed as a row of user_feed_music_table. The second
 * constructor copies the server fields from an ItemMusicDataEntity but leaves recordId and
 * updateTime at 0, so the caller sets both through their setters before the row is stored. Room
 * itself builds loaded rows through the no-argument constructor and the setters.
 */
package com.lorrofen.flow.data.room.userprofile.cache;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.lorrofen.flow.data.model.common.ItemMusicDataEntity;

@Entity(tableName = "user_feed_music_table")
public class UserFeedMusic {

    @PrimaryKey
    private long recordId;
    /**
     * This value does not come from the server data, and only setUpdateTime changes it.
     */
    private long updateTime;
    /*服务器返回字段如下*/
    private String musicId;
    private String album;
    /**
     * Copied as is from getCount; nothing in this class checks its range.
     */
    private int count;
    private String lastPhoto;
    private String cover;
    private String musicName;
    private String originMusicId;
    private String singer;

    public UserFeedMusic() {
    }

    /**
     * Takes the photo field from getLastePhoto, whose spelling differs from lastPhoto. A null
     * musicDataEntity throws a NullPointerException on the first line, before any field is set.
     */
    public UserFeedMusic(ItemMusicDataEntity musicDataEntity) {
        this.musicId = musicDataEntity.getMusicId();
        this.album = musicDataEntity.getAlbum();
        this.count = musicDataEntity.getCount();
        this.lastPhoto = musicDataEntity.getLastePhoto();
        this.cover = musicDataEntity.getCover();
        this.musicName = musicDataEntity.getMusicName();
        this.originMusicId = musicDataEntity.getOriginMusicId();
        this.singer = musicDataEntity.getSinger();
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLastPhoto() {
        return lastPhoto;
    }

    /**
     * The parameter is spelled lastePhoto, but the value goes into the lastPhoto field and column.
     */
    public void setLastPhoto(String lastePhoto) {
        this.lastPhoto = lastePhoto;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getOriginMusicId() {
        return originMusicId;
    }

    public void setOriginMusicId(String originMusicId) {
        this.originMusicId = originMusicId;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public long getRecordId() {
        return recordId;
    }

    /**
     * Stores the given key as is, so a value read back from the database keeps the stored row's key.
     */
    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
