/*
 * Records an app start as one event with id 691. It fills a fresh FlowUBCModel with type, source
 * and ext.userid, converts it with format(), and passes the JSON to the FlowUBCManager singleton's
 * onEvent.
 */
package com.baidu.cloudcontroller.ubc.bussiness;

import com.baidu.cloudcontroller.ubc.FlowUBCManager;
import com.baidu.cloudcontroller.ubc.FlowUBCModel;
import com.baidu.cloudcontroller.ubc.FlowUBCParams;

import org.json.JSONObject;

/**
 * application start ubc .
 */
public class FlowUBCAppStart implements FlowUBCParams {
    /**
     * 应用启动打点（热启动或冷启动）.
     *
     * @param isHot  是否热启动
     * @param source 启动来源
     * @param uk     用户id
     */
    public static void eventAppStart(boolean isHot, String source, String uk) {
        FlowUBCModel ubcModel = new FlowUBCModel();
        // isHot true gives type "warm" and false gives "cold".
        ubcModel.type = isHot ? "warm" : "cold";
        ubcModel.source = source;
        ubcModel.ext.userid = uk;
        JSONObject jsonObject = ubcModel.format();
        FlowUBCManager.getInstance().onEvent("691", jsonObject);
    }
}
