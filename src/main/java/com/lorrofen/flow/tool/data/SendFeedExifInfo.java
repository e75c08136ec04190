/*
 * Lombok bean describing how content was shot: device code, exposure time as text, coordinates and
 * a long timestamp; numbers start at zero with the no-argument constructor.
 */
package com.lorrofen.flow.tool.data;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class SendFeedExifInfo {
    /**
     * 用于识别拍摄设备的唯一编码
     */
    private String shootDeviceNo;


    /**
     * 拍摄参数-曝光时间
     */
    private String shootExposureTime;


    /**
     * 拍摄参数-纬度
     */
    private double shootLatitude;


    /**
     * 拍摄参数-经度
     */
    private double shootLongitude;


    /**
     * 拍摄时间戳
     */
    private long shootTimestamp;

}
