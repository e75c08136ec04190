package com.lorrofen.flow.data.model.statistics;

import lombok.Data;

/**
 * 页面或应用停留时长打点
 */
@Data
public class StayDurationStatisticsData {
    private String openId;  //本次停留的ID
    private int from;       //页面
    private long startTs;   //开始时间
    private long endTs;     //结束时间
}
