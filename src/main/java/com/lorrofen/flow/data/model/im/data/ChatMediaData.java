/*
 * Serializable media payload: an integer type code plus a nested width, height and URL record.
 */
package com.lorrofen.flow.data.model.im.data;

import java.io.Serializable;

import lombok.Data;

@Data
public class ChatMediaData implements Serializable {
    private int type;
    private MediaData body;

    /**
     * Static nested, so it serializes without needing an outer instance.
     */
    @Data
    public static class MediaData implements Serializable {
        private int width;
        private int height;
        private String url;
    }
}
