/*
 * Gson deserializer for the abstract VideoFilter. It reads the JSON object's "className" string
 * and passes the whole element to VideoFilter.createInstance to build that class. Any exception,
 * such as a missing key or an unknown class, is swallowed and the result is null.
 */
package com.valrorel.effect.mediautils.cmds;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class VideoDeleagetDeserializable implements JsonDeserializer<VideoFilter> {
    @Override
    public VideoFilter deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        VideoFilter filter = null;
        try {
            String className = json.getAsJsonObject().get("className").getAsString();
            filter =VideoFilter.createInstance(className, json);
        } catch (Exception e) {
        }
        return filter;
    }
}
