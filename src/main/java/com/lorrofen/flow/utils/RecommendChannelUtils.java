/*
 * Classifies integer channel types. One method maps the code through RecommendChannelType.get and
 * tests for the university or school entry; the other compares the raw value with 1.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.data.model.type.RecommendChannelType;

public class RecommendChannelUtils {

    public static boolean isUniversityOrSchoolChannel(int channelType) {
        return RecommendChannelType.get(channelType) == RecommendChannelType.RECOMMEND_TYPE_UNIVERSITY
                || RecommendChannelType.get(channelType) == RecommendChannelType.RECOMMEND_TYPE_SCHOOL;
    }

    public static boolean isChannelTypeOne(int channelType) {
        return channelType == 0x1;
    }
}
