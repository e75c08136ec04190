/*
 * Converts a list of feed items to and from one JSON string, so Room can keep a channel's whole
 * feed in a single text column. fromJson handles reads and toJson handles writes.
 */
package com.lorrofen.flow.data.room.recommend.converter;

import android.arch.persistence.room.TypeConverter;
import android.text.TextUtils;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 描述：信息流数据转换器
 */
public class FeedDataConverter {

    @TypeConverter
    public static List<RecChannelFeedResponse.FeedData> fromJson(String json) {
        // A null or empty column value gives a null list, and no parse is attempted.
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            // The anonymous TypeToken keeps the generic element type, so Gson builds FeedData
            // objects rather than plain maps.
            Type listType = new TypeToken<List<RecChannelFeedResponse.FeedData>>() {
            }.getType();
            return JsonUtils.getPlainGson().fromJson(json, listType);
        }
    }

    @TypeConverter
    public static String toJson(List<RecChannelFeedResponse.FeedData> feedDataList) {
        return JsonUtils.getPlainGson().toJson(feedDataList);
    }

}
