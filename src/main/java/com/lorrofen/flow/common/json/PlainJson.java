package com.lorrofen.flow.common.json;

import com.google.gson.Gson;

/**
 * The app's plain {@link Gson}, shared through {@link JsonUtils}.
 */
public class PlainJson {

    public static Gson getPlainGson() {
        return JsonUtils.getPlainGson();
    }
}
