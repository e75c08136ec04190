/*
 * Holds only the owner id in a final field set by the constructor, with no getter declared.
 */
package com.lorrofen.flow.data.model.live.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * 只带房主id的请求参数
 */
public class LiveStarIdRequest extends CommonRequest {
    private final long starId;

    public LiveStarIdRequest(long starId) {
        this.starId = starId;
    }

}
