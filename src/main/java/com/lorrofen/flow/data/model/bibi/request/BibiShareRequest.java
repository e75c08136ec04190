/*
 * Share request with a feed id plus channel and type ints, set by the constructor; the compiler
 * does not check the order of the two ints.
 */
package com.lorrofen.flow.data.model.bibi.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.Getter;

/**
 * @desc bibi 分享
 */
@Getter
public class BibiShareRequest extends CommonRequest {
    private String feedId;
    private int shareChannel;
    private int shareType;

    public BibiShareRequest(String feedId, int shareChannel, int shareType) {
        this.feedId = feedId;
        this.shareChannel = shareChannel;
        this.shareType = shareType;
    }
}
