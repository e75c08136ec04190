/*
 * Keeps a most-recent-first list of music items in private SharedPreferences as one JSON array.
 * The constructor opens the preferences and loads the list. Adding an item puts it at the front
 * and rewrites the whole JSON string. Items already in the list, as judged by their equals, are
 * left where they are.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.common.ItemMusicInfoDataEntity;
import com.lorrofen.flow.data.persistence.AbstractDataProvider;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class MusicHistoryRecordDataProvider extends AbstractDataProvider {

    private static final String KEY_MUSIC_HISTORY_RECORD = "key_music_history_record";
    private static final String SP_NAME = "sp_music_history_record_data";

    private List<ItemMusicInfoDataEntity> musicHistoryRecordList;

    public MusicHistoryRecordDataProvider(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        loadData();
    }


    @Override
    public void saveData() {
        sharedPreferences.edit()
                .putString(KEY_MUSIC_HISTORY_RECORD, JsonUtils.getPlainGson().toJson(musicHistoryRecordList)).apply();
    }

    public void addItemMusicToHistoryRecord(ItemMusicInfoDataEntity itemMusicInfoDataEntity) {
        // Because duplicates are skipped rather than moved, replaying an item keeps its first
        // position, and nothing is written back.
        if (!musicHistoryRecordList.contains(itemMusicInfoDataEntity)) {
            musicHistoryRecordList.add(0, itemMusicInfoDataEntity);
            saveData();
        }
    }


    @Override
    protected void loadData() {
        // An absent key reads as "[]", so a first run parses to an empty list instead of failing.
        musicHistoryRecordList = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_MUSIC_HISTORY_RECORD, "[]"),
                new TypeToken<List<ItemMusicInfoDataEntity>>() {
                }.getType());

        // A null or empty parse result is replaced with a fresh ArrayList, so
        // addItemMusicToHistoryRecord always has a list to insert into.
        if (CollectionUtils.isEmpty(musicHistoryRecordList)) {
            musicHistoryRecordList = new ArrayList<>();
        }
    }


}
