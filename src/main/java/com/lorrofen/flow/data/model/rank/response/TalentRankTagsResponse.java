/*
 * Response model using public fields and no Lombok, so it has no accessors and equals falls back
 * to identity; the payload lists channels, each with an id, name and sort value.
 */
package com.lorrofen.flow.data.model.rank.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

public class TalentRankTagsResponse extends CommonResponse {
    public TalentRankTagsData data;

    public static class TalentRankTagsData {
        public List<ChannelsList> channels;
    }

    public static class ChannelsList {
        public int id;
        public String name;
        public int sort;
    }
}
