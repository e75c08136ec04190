// Stand-in for the device id (CUID) SDK. The SDK that issues the CUID is absent here, so no CUID
// is issued: getCUID gives "".
package com.baidu.android.common.util;

import android.content.Context;

public class DeviceId {

    public static String getCUID(Context context) {
        return "";
    }
}
