/*
 * Contract for saving and loading one cached text value per key and model id.
 */
package com.baidu.feedcv.aiphoto.cache;

public interface CacheStore {
    void saveModelValue(String key, int modelId, String objValue);

    String loadModelValue(String key, int modelId);
}
