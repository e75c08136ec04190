// Stand-in for the Huawei HMS PPS ad channel client. Without HMS on the device there is no ad
// channel to read: getAdChannelInfo answers null.
package com.huawei.hms.pps;

import android.content.Context;

public class AdChannelInfoClient {

    public static Info getAdChannelInfo(Context context, boolean limitTracking) {
        return null;
    }

    public static class Info {

        private final String channelInfo;

        public Info(String channelInfo) {
            this.channelInfo = channelInfo;
        }

        public String getChannelInfo() {
            return channelInfo;
        }
    }
}
