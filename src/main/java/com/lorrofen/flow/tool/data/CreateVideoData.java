/*
 * Lombok-backed mutable holder for the feed, user, singer, song name and share channel of a music
 * video.
 */
package com.lorrofen.flow.tool.data;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Description : 音乐视频生成保存数据
 */

@NoArgsConstructor
@Data
public class CreateVideoData {
    private String feedId;
    private long userId;
    private String singer;
    private String musicName;
    private ShareChanelType shareChanelType;
}
