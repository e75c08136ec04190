/*
 * Music summary built from a cached UserFeedMusic row, copying its fields one for one, with Lombok
 * @Data for accessors, equals and hashCode.
 */
package com.lorrofen.flow.data.model.common;

import com.lorrofen.flow.data.room.userprofile.cache.UserFeedMusic;

import lombok.Data;

@Data
public class ItemMusicDataEntity {
    //musicId
    private String musicId;
    //专辑名称
    private String album;
    //相同音乐的tv数目
    private int count;
    //最新tv的尾帧
    private String lastePhoto;
    //封面图片
    private String cover;
    //音乐名称
    private String musicName;
    private String originMusicId;
    //歌手
    private String singer;

    public boolean canEqual(Object o) {
        return o instanceof ItemMusicDataEntity;
    }

    /**
     * A null userFeedMusic throws NullPointerException. Because this constructor is declared,
     * Lombok adds no no-argument constructor.
     */
    public ItemMusicDataEntity(UserFeedMusic userFeedMusic) {
        this.musicId = userFeedMusic.getMusicId();
        this.album = userFeedMusic.getAlbum();
        this.count = userFeedMusic.getCount();
        // The source getter is getLastPhoto; the field keeps the spelling lastePhoto.
        this.lastePhoto = userFeedMusic.getLastPhoto();
        this.cover = userFeedMusic.getCover();
        this.musicName = userFeedMusic.getMusicName();
        this.originMusicId= userFeedMusic.getOriginMusicId();
        this.singer = userFeedMusic.getSinger();
    }
}
