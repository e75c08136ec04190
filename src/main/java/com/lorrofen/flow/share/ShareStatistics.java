/*
 * Reports share events. Each record call builds a ShareStatisticData, turns it into JSON with the
 * plain Gson, stores that JSON on the shared StatisticsType.SHARE value and then reports that
 * type. Sent events pass 1 as the second data argument and done events pass 2. The shorter
 * overloads fill the provider id with "" and the type with 0.
 */
package com.lorrofen.flow.share;

import android.text.TextUtils;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.statistics.ShareStatisticData;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.statistics.StatisticsType;

/**
 * 分享统计
 *
 */
public class ShareStatistics {


    public static ShareStatistics getInstance() {
        return Holder.instance;
    }

    /**
     * The holder's instance is created once, when Holder is first loaded, which normally happens
     * on the first getInstance call.
     */
    public static class Holder {
        static ShareStatistics instance = new ShareStatistics();
    }


    public void recordShareSent(String platform, String entityId, int entityType) {
        recordShareSent(platform, entityId, entityType, "", 0);
    }

    void recordShareSent(String platform, String entityId, int entityType, String providerId, int type) {
        // A null or empty platform reports nothing and leaves StatisticsType.SHARE at its previous
        // value.
        if (TextUtils.isEmpty(platform)) {
            return;
        }
        ShareStatisticData shareStatisticData = new ShareStatisticData(platform, 1, entityId, entityType, providerId, type);
        // reportStatistics receives only the type, so the JSON must be set on SHARE before
        // reporting.
        StatisticsType.SHARE.setValue(JsonUtils.getPlainGson().toJson(shareStatisticData));
        StatisticsReporter.reportStatistics(StatisticsType.SHARE);
    }

    public void recordShareDone(String platform, String entityId, int entityType) {
        recordShareDone(platform, entityId, entityType, "", 0);
    }

    public void recordShareDone(String platform, String entityId, int entityType, String providerId, int type) {
        if (TextUtils.isEmpty(platform)) {
            return;
        }
        ShareStatisticData shareStatisticData = new ShareStatisticData(platform, 2, entityId, entityType, providerId, type);
        StatisticsType.SHARE.setValue(JsonUtils.getPlainGson().toJson(shareStatisticData));
        StatisticsReporter.reportStatistics(StatisticsType.SHARE);
    }

    public String platformName(String platform) {
        String curPlatform = "";
        // A null platform throws NullPointerException in this switch. Codes outside "1" to "6"
        // return the empty string; for example, "7" returns "".
        switch (platform) {
            case "1":
                curPlatform = "weixin";
                break;
            case "2":
                curPlatform = "moments";
                break;
            case "3":
                curPlatform = "qq";
                break;
            case "4":
                curPlatform = "qqzone";
                break;
            case "5":
                curPlatform = "weibo";
                break;
            case "6":
                curPlatform = "link";
                break;
        }
        return curPlatform;
    }
}
