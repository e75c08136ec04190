/*
 * Keeps, for each account, a countdown length in seconds and the time it started, stored as JSON
 * in a private preferences file. The map is loaded once, in the constructor. put and remove change
 * only the in-memory map, so save must be called to write the changes back.
 */
package com.lorrofen.flow.login.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Desction:校验码组件
 */
public class VerifyCodeHelper {

    /**
     * Maps each account to its countdown entry; filled from preferences by load.
     */
    private Map<String, VerifyCodeData> verifyCodes;
    private final SharedPreferences preferences;

    public static class InstanceHolder {
        static final VerifyCodeHelper INSTANCE = new VerifyCodeHelper();
    }

    public static VerifyCodeHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public VerifyCodeHelper() {
        preferences = ContextHolder.getContext().getSharedPreferences("verify_code", Context.MODE_PRIVATE);
        load();
    }

    public int getRemainingTime(String account) {
        if (ObjectUtils.isEmpty2(verifyCodes)) {
            return 0;
        }
        VerifyCodeData verifyCodeData = verifyCodes.get(account);
        if (verifyCodeData == null) {
            return 0;
        }
        // Counts whole seconds elapsed, truncated: e.g. time 60 stored 15.9 s ago gives 60 - 15 =
        // 45. The result turns negative once the countdown has run out.
        int useTime = (int) ((System.currentTimeMillis() - verifyCodeData.timestamp) / 1000);
        return verifyCodeData.getTime() - useTime;
    }

    public void putVerifyCode(String account, int verifyCodeSecond) {
        // Overwrites any earlier entry for the account and restarts its countdown from now.
        verifyCodes.put(account, new VerifyCodeData(verifyCodeSecond, System.currentTimeMillis()));
    }

    public void removeVerifyCode(String account) {
        verifyCodes.remove(account);
    }

    public void save() {
        preferences.edit().putString("verify_code_data", JsonUtils.getPlainGson().toJson(verifyCodes)).apply();
    }


    private void load() {
        try {
            String json = preferences.getString("verify_code_data", "[]");
            Type type = new TypeToken<Map<String, VerifyCodeData>>() {
            }.getType();
            this.verifyCodes = JsonUtils.getPlainGson().fromJson(json, type);
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        }
    }

    public void clear() {
        try {
            // Writes the same default value that load reads, then empties the in-memory map.
            preferences.edit().putString("verify_code_data", "[]").apply();
            verifyCodes.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Gson fields: time is the countdown length in seconds, and timestamp is the epoch
     * milliseconds when it started.
     */
    @Data
    @AllArgsConstructor
    public class VerifyCodeData implements Serializable {
        private int time;
        private long timestamp;
    }

}
