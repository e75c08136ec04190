/*
 * Keeps two shared Gson instances, a default one and one that leaves out Exclude-marked fields,
 * plus a parse helper that never throws.
 */
package com.lorrofen.flow.common.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtils {

    private static final Gson plainGson = new Gson();
    private static final Gson excludingGson = new GsonBuilder().setExclusionStrategies(
            new AnnotationExclusionStrategy()).create();

    public static Gson getPlainGson() {
        return plainGson;
    }

    public static Gson getExcludingGson() {
        return excludingGson;
    }

    /**
     * Any failure during parsing is caught and turned into null, so callers must null-check and
     * cannot tell malformed JSON from a JSON null.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return plainGson.fromJson(json, type);
        } catch (Throwable t) {
            return null;
        }
    }

}
