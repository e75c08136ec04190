/*
 * Data returned by the H5 page: a publish flag, a text, a topic, a photo key and a source. Unlike
 * the camera result, it has no helper that interprets isPunish.
 */
package com.lorrofen.flow.subject.data;

import java.io.Serializable;

import lombok.Data;

/**
 * Function : h5页面返回的数据
 */
@Data
public class SubjectJsFeedInfo implements Serializable {


    private int isPunish;

    private String text;
    private String topic;

    private String photoKey;
    private String source;

}
