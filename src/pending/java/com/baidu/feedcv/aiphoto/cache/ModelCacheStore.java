/*
 * Database-backed CacheStore that stores each value with the current ModelConfig version of its
 * model id, so a load returns only values saved under the version current at load time.
 */
package com.baidu.feedcv.aiphoto.cache;

import android.content.ContentValues;
import android.content.Context;

public final class ModelCacheStore implements CacheStore {
    private CacheDatabase cache;
    private Context context;
    private boolean enabled;

    public ModelCacheStore(Context context) {
        this.enabled = true;
        this.context = context;
        this.enabled = true;
        this.cache = new CacheDatabase(context);
    }

    @Override
    public final String loadModelValue(String objKey, int modelId) {
        if (!this.enabled)
            return null;
        int modelVersion = ModelConfig.versions.get(modelId).intValue();
        // Passing the current version means rows saved under any other version are not returned.
        return this.cache.queryModelValue(objKey, modelId, modelVersion);
    }

    @Override
    public final void saveModelValue(String objKey, int modelId, String modelValue) {
        int modelVersion = ModelConfig.versions.get(modelId).intValue();
        CacheDatabase cacheDatabase = this.cache;
        String objKey2 = objKey;
        int modelId2 = modelId;
        // replace any cached value of this model for the object
        cacheDatabase.database.delete("ai_model_cache", "obj_key=? AND model_id=?", new String[]{objKey2, String.valueOf(modelId2)});
        ContentValues contentValues = new ContentValues();
        contentValues.put("obj_key", objKey2);
        contentValues.put("model_id", String.valueOf(modelId2));
        contentValues.put("model_version", String.valueOf(modelVersion));
        contentValues.put("model_value", modelValue);
        // Deleting before inserting leaves at most one row per key and model id, whatever version
        // saved the earlier row. Saves do not check the enabled flag.
        cacheDatabase.database.insert("ai_model_cache", null, contentValues);
    }
}
