/*
 * Carries a picture key and a feed id; @Data adds getters, setters, equals, hashCode and toString,
 * and with the explicit constructor no no-argument constructor exists.
 */
package com.lorrofen.flow.data.event;

import lombok.Data;

@Data
public class SubjectFeedPublishEndEvent {
    private String picKey;
    private String feedId;

    public SubjectFeedPublishEndEvent(String picKey, String feedId) {
        this.picKey = picKey;
        this.feedId = feedId;
    }
}
