/*
 * Lazily builds one shared AiPhotoImpl from the static context and model path that config stores.
 */
package com.baidu.feedcv.aiphoto.api;

import android.content.Context;

import com.baidu.feedcv.aiphoto.album.AiPhotoImpl;

/***
 * 相册sdk统一管理器
 */
public class AiPhotoSdkManager {
    private static final String VERSION = "1.4";
    private static String MODEL_PATH;
    private static Context CONTEXT;
    private static AiPhoto INSTANCE;

    public static void config(String modelPath, Context context) {
        MODEL_PATH = modelPath;
        CONTEXT = context;
    }

    /**
     * Call config before the first call here: the instance is initialized once with the values
     * stored at that moment, and later config calls do not reach it.
     */
    public synchronized static AiPhoto getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AiPhotoImpl();
            INSTANCE.initialize(CONTEXT,MODEL_PATH);
        }

        return INSTANCE;
    }

    public static String getVersion() {
        return VERSION;
    }
}
