/*
 * Keeps a new-message count and the time of the newest fetched message in a private
 * SharedPreferences file, both defaulting to 0. Lombok's @Data adds accessors whose setters only
 * change memory. updateLastNewestTimestamp also saves, and saveData writes both values together.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;

import com.lorrofen.flow.data.persistence.AbstractDataProvider;

import lombok.Data;

@SuppressWarnings("unused")
@Data
public class MessageDataProvider extends AbstractDataProvider {

    private static final String SP_NAME = "sp_message_data";
    private static final String KEY_NEW_MESSAGE_COUNT = "key_new_message_count";
    private static final String KEY_LAST_NEWEST_TIMESTAMP = "key_last_newest_timestamp";


    private int newMessageCount;
    private long lastNewestTimestamp;//最新的获取的消息的时间


    public MessageDataProvider(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        loadData();
    }

    /**
     * Unlike the generated setter, this persists straight away; the current newMessageCount is
     * written along with it.
     */
    public void updateLastNewestTimestamp(long lastNewestTimestamp) {
        this.lastNewestTimestamp = lastNewestTimestamp;
        saveData();
    }

    @Override
    public void saveData() {
        sharedPreferences.edit().putInt(KEY_NEW_MESSAGE_COUNT, newMessageCount)
                .putLong(KEY_LAST_NEWEST_TIMESTAMP, lastNewestTimestamp).apply();
    }

    @Override
    protected void loadData() {
        // A value of 0 for either field means nothing has been stored yet.
        newMessageCount = sharedPreferences.getInt(KEY_NEW_MESSAGE_COUNT, 0);
        lastNewestTimestamp = sharedPreferences.getLong(KEY_LAST_NEWEST_TIMESTAMP, 0);
    }
}
