/*
 * Holds a list of feed entries as one JSON string in its own SharedPreferences file, loaded in the
 * constructor. Lombok's @Data adds accessors. updateFeedVideoData and the setter only change
 * memory, so callers must call saveData to persist.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;

import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.persistence.AbstractDataProvider;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import lombok.Data;

@SuppressWarnings("unused")
@Data
public class FeedVideoDataProvider extends AbstractDataProvider {

    private static final String SP_NAME = "sp_name_video_data";

    //key
    private static final String KEY_FEED_VIDEO_DATA = "key_feed_video_data";

    private List<ItemFeedDataEntity> feedVideoList;

    public FeedVideoDataProvider(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        loadData();
    }

    /**
     * Does not save; the list is written only when saveData is called.
     */
    public void updateFeedVideoData(List<ItemFeedDataEntity> feedVideoList) {
        this.feedVideoList = feedVideoList;
    }

    @Override
    public void saveData() {
        // Any serialization or write failure is printed and swallowed, leaving the stored value
        // unchanged.
        try {
            String feedVideoData = JsonUtils.getPlainGson().toJson(feedVideoList);
            sharedPreferences.edit().putString(KEY_FEED_VIDEO_DATA, feedVideoData).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        try {
            String feedVideoData = sharedPreferences.getString(KEY_FEED_VIDEO_DATA, "");
            // With no stored string the parse is skipped and feedVideoList stays null, so readers
            // must handle null.
            if (!ObjectUtils.isEmpty2(feedVideoData)) {
                feedVideoList = JsonUtils.getPlainGson().fromJson(feedVideoData, new TypeToken<List<ItemFeedDataEntity>>() {
                }.getType());
            }
        } catch (JsonSyntaxException e) {
            // Only malformed JSON is caught here; the list then keeps its earlier value.
            e.printStackTrace();
        }
    }
}
