/*
 * Caches the push device tokens of three push channels and the time each was last uploaded, in a
 * private SharedPreferences file. The constructor opens that file and calls loadData to fill the
 * fields. Callers read or change the fields through the Lombok-generated accessors, then call
 * saveData to write all six values back. They can pass a stored upload time to checkTimestamp to
 * decide whether enough seconds have passed to upload again.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;

import com.lorrofen.flow.data.persistence.AbstractDataProvider;

import lombok.Data;

@Data
public class PushDataProvider extends AbstractDataProvider {

    private static final String SP_NAME = "sp_push_data";
    private static final String KEY_UM_DEVICE_TOKEN = "key_um_device_token";
    private static final String KEY_UPLOAD_UM_DEVICE_TOKEN_TIMESTAMP = "key_upload_um_device_token_timestamp";
    private static final String KEY_UPLOAD_HW_DEVICE_TOKEN_TIMESTAMP = "key_upload_hw_device_token_timestamp";
    private static final String KEY_HW_DEVICE_TOKEN = "key_hw_device_token";
    private static final String KEY_UPLOAD_OPPO_DEVICE_TOKEN_TIMESTAMP = "key_upload_oppo_device_token_timestamp";
    private static final String KEY_OPPO_DEVICE_TOKEN = "key_oppo_device_token";

    /**
     * 友盟设备token
     */
    private String umengDeviceToken;
    private long uploadUMDeviceTokenTimestamp;
    /**
     * 华为设备token上传时间
     */
    private long uploadHWDeviceTokenTimestamp;
    private String huaweiDeviceToken;
    /**
     * OPPO设备token上传时间
     */
    private long uploadOppoDeviceTokenTimestamp;
    private String oppoDeviceToken;

    public PushDataProvider(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        loadData();
    }

    /**
     * Writes all six fields in one editor and applies it asynchronously, so values unchanged since
     * loadData are rewritten as loaded.
     */
    @Override
    public void saveData() {
        //保存到当前缓存
        sharedPreferences.edit()
                .putString(KEY_HW_DEVICE_TOKEN, huaweiDeviceToken)
                .putString(KEY_UM_DEVICE_TOKEN, umengDeviceToken)
                .putString(KEY_OPPO_DEVICE_TOKEN, oppoDeviceToken)
                .putLong(KEY_UPLOAD_UM_DEVICE_TOKEN_TIMESTAMP, uploadUMDeviceTokenTimestamp)
                .putLong(KEY_UPLOAD_HW_DEVICE_TOKEN_TIMESTAMP, uploadHWDeviceTokenTimestamp)
                .putLong(KEY_UPLOAD_OPPO_DEVICE_TOKEN_TIMESTAMP, uploadOppoDeviceTokenTimestamp)
                .apply();
    }

    /**
     * Integer division turns the elapsed milliseconds into whole seconds, and the result is true
     * only when that strictly exceeds checkPeriod. For example, 5500 ms elapsed with checkPeriod 5
     * gives 5 > 5, which is false, while a stored timestamp of 0 gives a huge elapsed value and
     * true.
     */
    public boolean checkTimestamp(long timestamp, long checkPeriod) {
        return ((System.currentTimeMillis() - timestamp) / 1000) > checkPeriod;
    }

    @Override
    protected void loadData() {
        //读取当前缓存的sp
        huaweiDeviceToken = sharedPreferences.getString(KEY_HW_DEVICE_TOKEN, "");
        umengDeviceToken = sharedPreferences.getString(KEY_UM_DEVICE_TOKEN, "");
        oppoDeviceToken = sharedPreferences.getString(KEY_OPPO_DEVICE_TOKEN, "");
        // A missing key loads as 0, which checkTimestamp treats as long overdue.
        uploadUMDeviceTokenTimestamp = sharedPreferences.getLong(KEY_UPLOAD_UM_DEVICE_TOKEN_TIMESTAMP, 0L);
        uploadHWDeviceTokenTimestamp = sharedPreferences.getLong(KEY_UPLOAD_HW_DEVICE_TOKEN_TIMESTAMP, 0L);
        uploadOppoDeviceTokenTimestamp = sharedPreferences.getLong(KEY_UPLOAD_OPPO_DEVICE_TOKEN_TIMESTAMP, 0L);
    }

}
