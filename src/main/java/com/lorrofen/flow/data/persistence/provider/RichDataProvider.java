/*
 * Keeps a short most-recent-first history of user info entries, stored as one JSON string in a
 * private SharedPreferences file. The constructor loads the stored list, and addRich moves or
 * inserts an entry at the front within a size cap. Nothing reaches the file until saveData
 * serializes the list.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.persistence.AbstractDataProvider;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class RichDataProvider extends AbstractDataProvider {

    private static final String SP_NAME = "RICH_DATA_PROVIDER";
    private static final String RICH_HISTORY = "RICH_HISTORY";
    private static final String RICH_DETAIL = "RICH_DETAIL";
    private static final int RICH_POOL = 3;

    private LinkedList<UserInfoDataEntity> richs;

    public RichDataProvider(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        loadData();
    }

    public void addRich(UserInfoDataEntity userInfoDataEntity){
        try {
            richs = (richs == null) ? new LinkedList<>() : richs;
            // An entry already present, by its equals, is moved to the front rather than added
            // twice.
            if(richs.contains(userInfoDataEntity)){
                richs.remove(userInfoDataEntity);
                richs.addFirst(userInfoDataEntity);
            } else {
                // A new entry first trims the tail until there is room, so with three stored
                // entries the oldest is dropped and the list stays at three.
                while(richs.size() >= RICH_POOL){
                    richs.pollLast();
                }
                richs.addFirst(userInfoDataEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveData() {
        try {
            // A null or empty list is not written, so any history saved earlier stays in the file.
            if (!CollectionUtils.isEmpty(richs)) {
                String richsJson = JsonUtils.getPlainGson().toJson(richs);
                sharedPreferences.edit().putString(RICH_HISTORY, richsJson).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        try {
            String richsJson = sharedPreferences.getString(RICH_HISTORY, "");
            // With nothing stored the list stays null until addRich creates it.
            if (ResourceUtils.isNotEmpty(richsJson)) {
                richs = JsonUtils.getPlainGson().fromJson(richsJson, new TypeToken<LinkedList<UserInfoDataEntity>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
