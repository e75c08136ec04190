/*
 * Wraps only a page number, stored as a long, set by the constructor and not readable through any
 * getter.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class VideoAfterLookRequest extends CommonRequest {
    private long page;

    public VideoAfterLookRequest(long page) {
        this.page = page;
    }
}
