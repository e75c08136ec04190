/*
 * Response model whose data carries the address viewers pull the live stream from, the address the
 * broadcaster pushes to, and the star id.
 */
package com.lorrofen.flow.data.model.live.response;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class LiveStreamUrlResponse extends CommonResponse{

    private LiveStreamUrlData data;


    @Data
    public static class LiveStreamUrlData{
        /**
         * 观看直播流的地址
         */
        private String pullStreamUrl;
        /**
         * 推直播流的地址
         */
        private String pushStreamUrl;
        /**
         * 艺人id
         */
        private long starId;
    }
}
