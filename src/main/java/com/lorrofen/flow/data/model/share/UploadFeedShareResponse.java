/*
 * Response whose data field is null until set, and which holds a single shareTotal count.
 */
package com.lorrofen.flow.data.model.share;

import com.lorrofen.flow.data.model.CommonResponse;

public class UploadFeedShareResponse extends CommonResponse {

    public static class Result {

        public int shareTotal;

    }

    public UploadFeedShareResponse.Result data;

}
