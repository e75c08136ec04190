/*
 * Carries a feed id and a video path in a request. Both are set only through the constructor and
 * read back through getters, and there are no setters.
 */
package com.lorrofen.flow.data.model.tool;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class UpdateVideoPathRequest extends CommonRequest {

    private String feedId;
    private String videoPath;

    public String getFeedId() {
        return feedId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public UpdateVideoPathRequest(String feedId, String videoPath) {
        this.feedId = feedId;
        this.videoPath = videoPath;
    }
}
