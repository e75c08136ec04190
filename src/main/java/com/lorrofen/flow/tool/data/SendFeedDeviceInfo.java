/*
 * Lombok bean carrying the posting device's identifier and operating system plus the post's
 * latitude and longitude, both 0.0 until set.
 */
package com.lorrofen.flow.tool.data;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SendFeedDeviceInfo {
    /**
     * 设备唯一标识
     */
    private String postDeviceNo;

    /**
     * 用户手机的操作系统
     */
    private String postDeviceOS;

    /**
     * 发布内容的纬度
     */
    private double postLatitude;

    /**
     * 发布内容的经度
     */
    private double postLongitude;
}
