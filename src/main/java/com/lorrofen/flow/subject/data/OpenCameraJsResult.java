package com.lorrofen.flow.subject.data;

import java.io.Serializable;

import lombok.Data;

/**
 * Function : 唤起相机的结果
 */
@Data
public class OpenCameraJsResult implements Serializable {

    /**
     * 标记 是否可以发布帖子
     * 1：可以发布，其余都不可以
     */
    private int isPunish;

    /**
     * 描述
     */
    private String text;

    /**
     * 话题的信息
     */
    private String topic;

    /**
     * 是否 可以发布帖子
     */
    public boolean isPublishFeed() {
        // Only the value 1 allows publishing; 0, negative and any other value block it.
        return isPunish == 1;
    }
}
