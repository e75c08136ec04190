package com.lorrofen.flow.common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads a properties file shipped in the app's assets.
 */
public class PropertiesLoader {

    /** The properties of the asset "{name}.properties"; empty when the app has no such asset. */
    public static Properties load(Context context, String name) {
        Properties properties = new Properties();
        InputStream input = null;
        try {
            input = context.getAssets().open(name + ".properties");
            properties.load(input);
        } catch (IOException ignored) {
        } finally {
            MiscUtils.closeQuietly(input);
        }
        return properties;
    }
}
