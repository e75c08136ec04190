/*
 * Loads key-value properties from an assets file. On any error it prints the trace and returns
 * whatever was loaded, never null.
 */
package com.lorrofen.flow.common;

import android.content.Context;

import java.util.Properties;

public class PropertiesUtil {
    public static Properties loadProperties(Context context,String assetsFileName){
        Properties props = new Properties();
        try {
            props.load(context.getAssets().open(assetsFileName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return props;
    }
}
