/*
 * Carries the like rank's channel list under data, each channel giving an id, tag and name,
 * alongside CommonResponse's fields.
 */
package com.lorrofen.flow.data.model.rank.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

public class LikeRankChannelResponse extends CommonResponse {

    public LikeChannelData data;

    public static class LikeChannelData {
        public List<ChannelData> channels;
    }

    public static class ChannelData {
        public int id;
        public String tag;
        public String name;
    }

}
