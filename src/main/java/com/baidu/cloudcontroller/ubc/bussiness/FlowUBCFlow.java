/*
 * Tracks one open Flow per page key in a static map. beginFlow starts a flow through
 * FlowUBCManager and stores it, cancelling any flow already open for that key. Each endFlow
 * variant looks the flow up, ends it with the JSON text of a FlowUBCModel, and removes the key. An
 * empty or null page is stored under the key "app_launch".
 */
package com.baidu.cloudcontroller.ubc.bussiness;

import android.text.TextUtils;

import com.baidu.cloudcontroller.ubc.FlowUBCManager;
import com.baidu.cloudcontroller.ubc.FlowUBCModel;
import com.baidu.cloudcontroller.ubc.FlowUBCParams;
import com.baidu.ubc.Flow;

import java.util.HashMap;

/**
 * UBC 路径信息  .
 */
public class FlowUBCFlow implements FlowUBCParams {
    private static final String TAG = "FlowUBCFlow";

    private static final String APP_LAUNCH = "app_launch";

    private static HashMap<String, Flow> sUbcFlowMap = new HashMap<String, Flow>();

    public static void beginFlow(String page) {
        // 空页面对应应用启动流程
        String value = (TextUtils.isEmpty(page)) ? "18" : "1507";
        if (TextUtils.isEmpty(page)) {
            page = APP_LAUNCH;
        }
        // A repeated beginFlow for a page cancels the older flow first, so each key has at most
        // one open flow.
        if (sUbcFlowMap.containsKey(page)) {
            FlowUBCManager.getInstance().flowCancel(sUbcFlowMap.get(page));
            sUbcFlowMap.remove(page);
        }
        sUbcFlowMap.put(page, FlowUBCManager.getInstance().beginFlow(value));
    }

    /**
     * @param page 前进的page
     */
    public static void endFlow(String page) {
        // Any exception is caught and discarded, so the caller never sees a failure to end a flow.
        try {
            if (TextUtils.isEmpty(page)) {
                page = APP_LAUNCH;
            }
            FlowUBCModel ubcModel = new FlowUBCModel();
            // The launch flow ends with no page set, while every other flow records its page.
            if (!TextUtils.equals(APP_LAUNCH, page)) {
                ubcModel.page = page;
            }
            FlowUBCManager.getInstance().endFlow(sUbcFlowMap.get(page),
                    ubcModel.format().toString());
            sUbcFlowMap.remove(page);
        } catch (Exception e) {
        }
    }

    public static void endFlowWithEntry(String page, String entry) {
        try {
            if (TextUtils.isEmpty(page)) {
                page = APP_LAUNCH;
            }
            FlowUBCModel ubcModel = new FlowUBCModel();
            if (!TextUtils.equals(APP_LAUNCH, page)) {
                ubcModel.page = page;
                // entry is written only for non-launch pages and is dropped for the launch flow.
                ubcModel.ext.entry = entry;
            }
            FlowUBCManager.getInstance().endFlow(sUbcFlowMap.get(page),
                    ubcModel.format().toString());
            sUbcFlowMap.remove(page);
        } catch (Exception e) {
        }
    }

    public static void endFlow(String page, String uk) {
        try {
            if (TextUtils.isEmpty(page)) {
                page = APP_LAUNCH;
            }
            FlowUBCModel ubcModel = new FlowUBCModel();
            if (!TextUtils.equals(APP_LAUNCH, page)) {
                ubcModel.page = page;
            }
            // Unlike the other variants, this sets userid for the launch flow too.
            ubcModel.ext.userid = uk;

            FlowUBCManager.getInstance().endFlow(sUbcFlowMap.get(page),
                    ubcModel.format().toString());
            sUbcFlowMap.remove(page);
        } catch (Exception e) {
        }
    }
}
