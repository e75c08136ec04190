/*
 * Response model for starting a live broadcast; data names the room by a numeric room id and a
 * string show id.
 */
package com.lorrofen.flow.data.model.live.response;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class StartLiveResponse extends CommonResponse{

    private StartLiveData data;

    @Data
    public static class StartLiveData{

        /**
         * 直播房间id（appId）
         */
        private long roomId;
        /**
         * 直播房间showId
         */
        private String showId;
    }
}
