/*
 * Request model extending CommonRequest that holds a share's channel, status, source id and source
 * type.
 */
package com.lorrofen.flow.data.model.common;

public class ShareStatisticRequest extends CommonRequest{
    private String shareChannel;
    private int shareStatus;
    private String sourceId;
    private int sourceType;

    /**
     * No getters or setters are declared here, so these four values are only assigned in this
     * constructor.
     */
    public ShareStatisticRequest(String shareChannel, int shareStatus, String sourceId, int sourceType) {
        this.shareChannel = shareChannel;
        this.shareStatus = shareStatus;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
    }
}
