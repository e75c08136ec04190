/*
 * Wraps a response whose payload is a list of share configuration entries, exposed through
 * getData.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.share.ShareConfigInfo;

import java.util.List;

public class LocationShareResponse extends CommonResponse {
    private List<ShareConfigInfo> data;

    public List<ShareConfigInfo> getData() {
        return data;
    }
}
