/*
 * Reports a successful publish. publishSuccess copies the user and feed ids into ext, converts
 * feedType and feedSource to strings, and sends the formatted model through FlowUBCManager under
 * "1634".
 */
package com.baidu.cloudcontroller.ubc.bussiness;

import com.baidu.cloudcontroller.ubc.FlowUBCManager;
import com.baidu.cloudcontroller.ubc.FlowUBCModel;
import com.baidu.cloudcontroller.ubc.FlowUBCParams;

import org.json.JSONObject;

/**
 * 发布器相关打点
 */

public class FlowUBCPublisher implements FlowUBCParams {

    public static void publishSuccess(String userId, String feedId, int feedType, int feedSource) {
        FlowUBCModel flowUBCModel = new FlowUBCModel();
        flowUBCModel.page = "publisher";
        flowUBCModel.type = "success";
        flowUBCModel.ext.userid = userId;
        flowUBCModel.ext.feed_id = feedId;
        flowUBCModel.ext.feed_type = String.valueOf(feedType);
        // feedSource is written to ext.num, so the publish source appears under num in the JSON.
        flowUBCModel.ext.num = String.valueOf(feedSource);

        JSONObject jObject = flowUBCModel.format();
        FlowUBCManager.getInstance().onEvent("1634", jObject);
    }
}
