/*
 * Reports a user's playback progress and state for one video feed. Lombok @Data supplies the
 * accessors and a no-argument constructor.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.Data;

@Data
public class UserVideoStateRequest extends CommonRequest {

    private long userId;
    private String feedId;
    private int progress;
    private int state;
}
