/*
 * Holds one generated album: its type, title, subtitle, music, a cover resource and the list of
 * media resources, plus a total count. The constructor fills every field except totalCount, which
 * stays 0 until setTotalCount is called. Getters return the stored references, so changing the
 * list obtained from getData changes the album itself.
 */
package com.baidu.feedcv.aiphoto.api;

import java.util.List;

/***
 * 相册模世界公开类
 */
public class AiAlbumBean {
    private String type;
    private String title;
    private String subTitle;
    private String music;
    private AlbumResource cover;
    private List<AlbumResource> data;
    /**
     * Set only through setTotalCount and never derived from data, so nothing here keeps it equal
     * to data.size().
     */
    private int totalCount;

    public AiAlbumBean(String type, String title, String subTitle, String music,
                       AlbumResource cover, List<AlbumResource> data) {
        this.type = type;
        this.title = title;
        this.subTitle = subTitle;
        this.music = music;
        this.cover = cover;
        this.data = data;
    }

    public AlbumResource getCover() {
        return cover;
    }

    public List<AlbumResource> getData() {
        return data;
    }

    public String getMusic() {
        return music;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getType() {
        return type;
    }

    public void setCover(AlbumResource cover) {
        this.cover = cover;
    }

    public void setData(List<AlbumResource> data) {
        this.data = data;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setType(String type) {
        this.type = type;
    }
}
