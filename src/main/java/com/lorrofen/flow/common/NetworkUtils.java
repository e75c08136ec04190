package com.lorrofen.flow.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The state and kind of the active network.
 */
public class NetworkUtils {

    /** The kinds of network, each with the code and the name the app reports. */
    public enum NetworkType {
        NONE(0, ""),
        TYPE_WIFI(1, "wifi"),
        TYPE_WAP(2, "wap"),
        TYPE_2G(3, "2g"),
        TYPE_3G(4, "3g"),
        TYPE_4G(5, "4g"),
        TYPE_5G(6, "5g");

        private final int code;
        private final String name;

        NetworkType(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public static NetworkType getNetworkType(int code) {
            for (NetworkType type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return NONE;
        }

        public static String getNetworkName(int code) {
            return getNetworkType(code).name;
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetworkUnavailable(Context context) {
        return !isNetworkConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The code of the active network's {@link NetworkType}. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE.code;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.TYPE_WIFI.code;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.NONE.code;
        }
        String extraInfo = info.getExtraInfo();
        if (extraInfo != null && extraInfo.toLowerCase().contains("wap")) {
            return NetworkType.TYPE_WAP.code;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.TYPE_2G.code;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.TYPE_4G.code;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.TYPE_5G.code;
            default:
                return NetworkType.TYPE_3G.code;
        }
    }

    public static int getNetworkTypeCode(Context context) {
        return getNetworkType(context);
    }
}
