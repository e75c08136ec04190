/*
 * Holds the reply for a user's music list: the CommonResponse fields plus a data payload of music
 * items with next and total.
 */
package com.lorrofen.flow.data.model.userprofile.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemMusicDataEntity;

import java.util.List;

import lombok.Data;

@Data
public class UserFeedAllMusicsResponse extends CommonResponse {

    private UserFeedAllMusicsData data;

    @Data
    public static class UserFeedAllMusicsData {

        /**
         * Named list here, not feedList as in the collection and video payloads.
         */
        private List<ItemMusicDataEntity> list;
        private int next;
        private int total;
    }
}
