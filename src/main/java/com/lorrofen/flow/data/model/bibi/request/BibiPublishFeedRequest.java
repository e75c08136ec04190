/*
 * Publish request bundling topic, content, photo records and a location array, all assigned by the
 * constructor and read via getters.
 */
package com.lorrofen.flow.data.model.bibi.request;

import com.lorrofen.flow.data.model.bibi.common.ItemBibiPhoto;
import com.lorrofen.flow.data.model.common.CommonRequest;

import java.util.List;

import lombok.Getter;

/**
 * @desc bibi 发布请求数据
 */
@Getter
public class BibiPublishFeedRequest extends CommonRequest {

    private String beepTopic;
    private String beepContent;
    private List<ItemBibiPhoto> photos;
    private double[] location;

    public BibiPublishFeedRequest(String beepTopic, String beepContent, List<ItemBibiPhoto> photos, double[] location) {
        this.beepTopic = beepTopic;
        this.beepContent = beepContent;
        // List and array keep the caller's references, so later edits change this request.
        this.photos = photos;
        this.location = location;
    }
}
