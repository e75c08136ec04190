/*
 * Carries a main-page payload of topic and feed lists, school info and two long values, all nested
 * in one data object beside CommonResponse's fields.
 */
package com.lorrofen.flow.data.model.bibi.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.bibi.common.BibiFeedEntity;
import com.lorrofen.flow.data.model.bibi.common.BibiSchoolInfo;
import com.lorrofen.flow.data.model.bibi.common.BibiTopic;

import java.util.List;

import lombok.Data;

@Data
public class BibiMainPageResponse extends CommonResponse{


    private BibiMainPageData data;

    @Data
    public static class BibiMainPageData {

        /**
         * Primitive longs, so they read as 0 rather than null when never set.
         */
        private long next;
        private long next2;
        private List<BibiTopic> topicList;
        private List<BibiFeedEntity> feedList;
        private BibiSchoolInfo schoolInfo;
    }
}
