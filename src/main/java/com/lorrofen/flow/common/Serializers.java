package com.lorrofen.flow.common;

import com.google.gson.Gson;

/**
 * The app's plain {@link Gson}, shared through {@link com.lorrofen.flow.common.json.JsonUtils}.
 */
public class Serializers {

    public static Gson getInstance() {
        return com.lorrofen.flow.common.json.JsonUtils.getPlainGson();
    }

    public static Gson getPlainGson() {
        return com.lorrofen.flow.common.json.JsonUtils.getPlainGson();
    }

    /** {@link com.lorrofen.flow.common.json.JsonUtils} under this name. */
    public static class JsonUtils extends com.lorrofen.flow.common.json.JsonUtils {
    }
}
