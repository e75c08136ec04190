/*
 * Singleton holder for a JSON config whose "classification" and "quality" objects feed the AR SDK;
 * the static getters delegate to the single instance.
 */
package com.lorrofen.flow.capture.arface;

import org.json.JSONObject;

/**
 * 一个配置管理的类。主要用于获取不同配置的JSONObject
 */
public final class FaceConfig {

    private static FaceConfig instance = new FaceConfig();
    public static boolean enabled = false;
    private JSONObject config;
    private int maxRetries = 3;

    public static FaceConfig getInstance() {
        return instance;
    }

    /**
     * 获得分类器相关的配置
     */
    public JSONObject getClassificationConfig() {
        return isEmpty() ? null : config.optJSONObject("classification");
    }

    public static JSONObject getClassification(){
        return getInstance().getClassificationConfig();
    }

    // 获得质量控制的配置
    public static JSONObject getQuality() {
        return getInstance().getQualityConfig();
    }

    // 获得质量控制的配置
    public JSONObject getQualityConfig() {
        return isEmpty() ? null : config.optJSONObject("quality");
    }

    /**
     * A null config and one with no keys both count as empty, so both getters then return null
     * instead of throwing; optJSONObject also yields null for a missing or non-object key.
     */
    public boolean isEmpty() {
        return config == null || config.length() == 0;
    }
}
