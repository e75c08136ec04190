/*
 * Response model whose data holds a nested result with ret and uuid strings.
 */
package com.lorrofen.flow.data.model.common;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class SimpleUUIDResponse extends CommonResponse {
    private Result data;

    @Data
    public static class Result {
        private String ret;
        private String uuid;
    }
}
