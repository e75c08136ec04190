/*
 * Decides whether the current Android device belongs to a blocked group. Only devices whose
 * manufacturer is one of five listed names are checked at all. For those, the device is blocked if
 * either its lowercased model name or its lowercased hardware name appears in a block list. Each
 * list starts with built-in entries, and on every check it also takes in the model or CPU entries
 * from the app config's filter-device section when that section is present.
 */
package com.lorrofen.flow.tool.utils;

import android.os.Build;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceFilter {
    /**
     * Entries are lowercase because the lookup lowercases Build.MODEL and then needs an exact
     * match, so "Redmi 6A" matches "redmi 6a" but a partial name does not; config entries are
     * appended as given, so one with capitals never matches.
     */
    private static List<String> blockedModels = new ArrayList<>(Arrays.<String>asList(
            "dra-al00", "dua-al00",
            "mi play", "mp1605", "dua-tl00",
            "v1818ca", "v1818ct",
            "vivo y83a", "v1732a", "v1732t", "redmi 6" ,
            "vivo y83","m1816","m1 metal","redmi 6a"

    ));
    
    private static List<String> blockedCpus = new ArrayList<>(Arrays.<String>asList(
            "mt6739", "mt6765", "mt6799", "mt6762", "mt6753", "mt6753t"
    ));
    
    
    /**
     * 判断是否为过滤机型
     */
    public static boolean isFilteredDevice() {
        // The manufacturer gates both checks, so a listed model or CPU from any other manufacturer
        // is never filtered.
        if (!isTargetManufacturer()) {
            return false;
        }
        
        return isFilteredModel() || isFilteredCpu();
    }
    
    /**
     * 目标生产厂家
     * 华为 小米 美图 vivo oppo
     */
    private static boolean isTargetManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        
        boolean isTargetManufacturer = (manufacturer.equalsIgnoreCase("Huawei")
                || manufacturer.equalsIgnoreCase("Xiaomi")
                || manufacturer.equalsIgnoreCase("meitu")
                || manufacturer.equalsIgnoreCase("vivo")
                || manufacturer.equalsIgnoreCase("OPPO"));
        return isTargetManufacturer;
    }
    
    /**
     * 判断是否为过滤cpu
     */
    private static boolean isFilteredCpu() {
        String hardware = Build.HARDWARE;
        // Null hardware becomes an empty string so that toLowerCase cannot throw.
        if (hardware == null) {
            hardware = "";
        }

        AppConfigResponse.AppConfig appConfig = FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig();
        if (appConfig != null && appConfig.getFilterDevice() != null) {
            List<String> cpuFilterlist = appConfig.getFilterDevice().getCpuList();
            if (!CollectionUtils.isEmpty(cpuFilterlist)) {
                // addAll appends to the shared static list, so config entries stay in it for later
                // calls as well.
                blockedCpus.addAll(cpuFilterlist);
            }
        }

        // Build.HARDWARE is compared after lowercasing, with an exact match against every built-in
        // and config entry.
        return blockedCpus.contains(hardware.toLowerCase());
    }
    
    /**
     * 判断是否为过滤设备model
     */
    private static boolean isFilteredModel() {
        String model = Build.MODEL == null ? "" : Build.MODEL;

        AppConfigResponse.AppConfig appConfig = FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig();
        if (appConfig != null && appConfig.getFilterDevice() != null) {
            List<String> modelFilterlist = appConfig.getFilterDevice().getModelList();
            if (!CollectionUtils.isEmpty(modelFilterlist)) {
                blockedModels.addAll(modelFilterlist);
            }
        }

        
        return blockedModels.contains(model.toLowerCase());
    }
}
