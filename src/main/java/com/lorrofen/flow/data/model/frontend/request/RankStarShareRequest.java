/*
 * Request naming a channel, with an optional tab and user ID.
 */
package com.lorrofen.flow.data.model.frontend.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RankStarShareRequest extends CommonRequest {
    private String channelId;
    public String tab;
    public String userId;

    /**
     * Leaves tab and userId null; set them later or use the all-fields constructor.
     */
    public RankStarShareRequest(String channelId) {
        this.channelId = channelId;
    }
}
