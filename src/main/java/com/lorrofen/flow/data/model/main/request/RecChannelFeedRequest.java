/*
 * Request for a channel's recommended feed, carrying a recommendation timestamp and province text,
 * with optional coordinates. The shorter constructor leaves latitude and longitude at 0.0, which
 * reads the same as a real position at 0,0.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class RecChannelFeedRequest extends CommonRequest {

    private int channelId;
    private long recoTimeStamp;
    private String gpsProvince;
    private double latitude;
    private double longitude;


    public int getChannelId() {
        return channelId;
    }

    public long getRecoTimeStamp() {
        return recoTimeStamp;
    }

    public String getGpsProvince() {
        return gpsProvince;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public RecChannelFeedRequest(int channelId, long recoTimeStamp, String gpsProvince) {
        this.channelId = channelId;
        this.recoTimeStamp = recoTimeStamp;
        this.gpsProvince = gpsProvince;
    }
    /**
     * Use this form when coordinates are available. It sets all five fields, and none can change
     * afterwards because there are no setters.
     */
    public RecChannelFeedRequest(int channelId, long recoTimeStamp, String gpsProvince, double latitude, double longitude) {
        this.channelId = channelId;
        this.recoTimeStamp = recoTimeStamp;
        this.gpsProvince = gpsProvince;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
