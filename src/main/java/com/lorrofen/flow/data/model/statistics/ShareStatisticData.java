/*
 * Carries one share event's fields, set only by the constructor and read through Lombok getters,
 * with no setters.
 */
package com.lorrofen.flow.data.model.statistics;

import java.beans.ConstructorProperties;

import lombok.Getter;

/**
 * 落地页分享统计内容
 */

@Getter
public class ShareStatisticData {
    private String shareChannel;//分享的渠道

    private int status;//1-开始分享 2-分享成功  3-分享失败

    private String srcId;//分享的对象id

    private int srcType;//分享的对象的类型

    private String eid;//事件id

    private int from;//分享的来源 不确定来源可以传0

    /**
     * Names the parameters in order so bean-aware deserializers can build the object through this
     * constructor. The name list must follow the parameter order.
     */
    @ConstructorProperties({"shareChannel", "status", "srcId", "srcType", "eid", "from"})
    public ShareStatisticData(String shareChannel, int status, String srcId, int srcType, String eid, int from) {
        this.shareChannel = shareChannel;
        this.status = status;
        this.srcId = srcId;
        this.srcType = srcType;
        this.eid = eid;
        this.from = from;
    }
}
