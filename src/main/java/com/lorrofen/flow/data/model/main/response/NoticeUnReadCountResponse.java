package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class NoticeUnReadCountResponse extends CommonResponse {

    private FeedPrivateData data;

    @Data
    public static class FeedPrivateData {
        private int count;
    }
}
