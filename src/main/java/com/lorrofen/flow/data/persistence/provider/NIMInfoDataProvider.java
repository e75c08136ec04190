/*
 * Holds a single user ID and token pair in private SharedPreferences. The pair is loaded once in
 * the constructor and replaced together by updateUserToken, which writes both keys back.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;

import com.lorrofen.flow.data.persistence.AbstractDataProvider;

public class NIMInfoDataProvider extends AbstractDataProvider {

    private static final String KEY_NIM_CUR_USER = "key_nim_cur_user";
    private static final String KEY_NIM_CUR_TOKEN = "key_nim_cur_token";
    private static final String SP_NAME = "sp_nim_info_data";

    private String userID;
    private String token;


    public String getUserID() {
        return userID;
    }

    public String getToken() {
        return token;
    }

    public NIMInfoDataProvider(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        loadData();
    }

    public void updateUserToken(String userID, String token) {
        this.userID = userID;
        // Fields are set before saveData, so the getters return the new pair at once, even though
        // apply() writes to disk asynchronously.
        this.token = token;
        saveData();
    }


    @Override
    public void saveData() {
        sharedPreferences.edit().putString(KEY_NIM_CUR_USER, userID)
                .putString(KEY_NIM_CUR_TOKEN, token).apply();
    }


    @Override
    protected void loadData() {
        // Before anything has been saved, both values read as empty strings, not null.
        userID = sharedPreferences.getString(KEY_NIM_CUR_USER, "");
        token = sharedPreferences.getString(KEY_NIM_CUR_TOKEN, "");
    }
}
