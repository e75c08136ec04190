package com.baidu.minivideo.arface;

import android.content.Context;

import org.json.JSONObject;

/**
 * The AR face engine's settings, set once at start-up: resources, license, keys and the face
 * grading and quality thresholds, kept for the engine that the camera pages start.
 *
 * Device edge: the engine itself is native (see ARControllerProxy); these settings are only kept.
 */
public class ArFaceSdk {

    private static Context context;
    private static DuArResConfig resConfig;
    private static byte[] arLicense;
    private static String appId;
    private static String apiKey;
    private static String secretKey;
    private static JSONObject gradingConfig;
    private static JSONObject qualityConfig;

    public static void init(Context context) {
        ArFaceSdk.context = context.getApplicationContext();
    }

    public static void setResConfig(DuArResConfig resConfig) {
        ArFaceSdk.resConfig = resConfig;
    }

    public static DuArResConfig getResConfig() {
        return resConfig;
    }

    public static void setArLicense(byte[] arLicense) {
        ArFaceSdk.arLicense = arLicense;
    }

    public static void setArKeyInfo(String appId, String apiKey, String secretKey) {
        ArFaceSdk.appId = appId;
        ArFaceSdk.apiKey = apiKey;
        ArFaceSdk.secretKey = secretKey;
    }

    public static void setGradingConfig(JSONObject gradingConfig) {
        ArFaceSdk.gradingConfig = gradingConfig;
    }

    public static void setQualityConfig(JSONObject qualityConfig) {
        ArFaceSdk.qualityConfig = qualityConfig;
    }
}
