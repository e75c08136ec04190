/*
 * Declares the source of the header map that HeaderSignInterceptor sets on each request, plus a
 * Lombok data holder that gathers app version, device, channel and identifier details from a
 * Context at construction. Fields the constructor does not fill stay null until set.
 */
package com.lorrofen.flow.data.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.baidu.cloudcontroller.ubc.FlowUBCManager;
import com.lorrofen.flow.common.ChannelUtils;
import com.lorrofen.flow.common.ClipboardUtils;

import java.util.Map;

import lombok.Data;

public interface IRequestHeaderProvider {

    Map<String, String> getHeaders();

    /**
     * 存储系统信息Entity
     */
    @Data
    public static class SystemInfo {
        /**
         * versionName starts empty and versionCode at zero; both keep those values when the
         * package lookup below throws NameNotFoundException.
         */
        private String versionName = "";
        private long versionCode;
        private String os;
        private String osVersion;
        private String manufacturer;
        private String model;
        private String idfa;
        private String channel;
        private String imei;
        private String screen;
        private String md;
        private String nw;
        private String cuid;

        SystemInfo(Context context, String os) {
            this.os = os;
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                this.versionName = packageInfo.versionName;
                this.versionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException ignored) { }
            osVersion = getOSVersion();
            manufacturer = getManufacturer();
            model = getModel();
            channel = ChannelUtils.getChannel();
            imei = ClipboardUtils.getImei(context);
            cuid = FlowUBCManager.getInstance().getCUID();
        }

        String getOSVersion() {
            return returnUnknownWhenEmpty(Build.VERSION.RELEASE);
        }

        String getManufacturer() {
            return returnUnknownWhenEmpty(Build.MANUFACTURER);
        }

        public String getModel() {
            return returnUnknownWhenEmpty(Build.MODEL);
        }

        /**
         * Maps only null to "Unknown"; any other string, including an empty one, is returned
         * unchanged.
         */
        private String returnUnknownWhenEmpty(String str) {
            return null == str ? "Unknown" : str;
        }
    }
}
