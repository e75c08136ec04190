// Stand-in for the Helios device identity SDK. Its ids come from the SDK's own service, which is
// absent here, so no aid is issued: getAid gives "".
package com.baidu.helios;

import android.content.Context;

public class HeliosManager {

    private static HeliosManager instance;

    public static synchronized HeliosManager getInstance(Context context) {
        if (instance == null) {
            instance = new HeliosManager();
        }
        return instance;
    }

    public String getAid() {
        return "";
    }
}
