/*
 * Lombok data holder for a feed post: text, cover, media path, music and filter settings, plus
 * lists of photos, topics, beats and location. Having no final fields, it is built empty and
 * filled through setters.
 */
package com.lorrofen.flow.data.model.tool;

import java.util.List;

import lombok.Data;

@Data
public class SendFeedRequest {

    private String album;
    /**
     * 文字内容
     */
    private String content;

    private int filterMirrorType;

    private String musicArtist;
    private String musicName;
    /**
     * 封面图URL
     */
    private String cover;
    /**
     * 配乐方式
     */
    private String originMusic;
    /**
     * 用户id
     */
    private long userId;
    /**
     * 媒体资源
     */
    private String videoPath;

    private List<List<Double>> beats;
    private List<String> music;
    private List<String> photos;
    private List<Double> location;
    private List<String> topics;
}
