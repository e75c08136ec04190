package com.lorrofen.flow.common.serializer;

import com.google.gson.Gson;
import com.lorrofen.flow.common.json.JsonUtils;

/**
 * Turns objects into JSON texts, e.g. to pass them in an intent.
 */
public class DataSerializer {

    private static final DataSerializer INSTANCE = new DataSerializer();

    private final Gson gson = JsonUtils.getPlainGson();

    public static DataSerializer getInstance() {
        return INSTANCE;
    }

    public String serialize(Object object) {
        return gson.toJson(object);
    }
}
