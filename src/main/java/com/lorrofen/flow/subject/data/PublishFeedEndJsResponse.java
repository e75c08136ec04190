/*
 * Data sent back to the page's script when publishing a post finishes, carrying a key, a URL and
 * the post's id.
 */
package com.lorrofen.flow.subject.data;

import java.io.Serializable;

import lombok.Data;

/**
 * Function : 帖子发布结束后返回给 js 的数据
 */
@Data
public class PublishFeedEndJsResponse implements Serializable {

    private String key;

    private String url;

    /**
     * 帖子发布的唯一的id
     */
    private String feedId;

}
