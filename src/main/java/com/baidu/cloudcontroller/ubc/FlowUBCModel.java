/*
 * One log record. format turns the whole object, including its nested ext, into JSON through Gson
 * and parses it back as a JSONObject. If either step throws, it returns null, and
 * FlowUBCManager.onEvent then drops the event.
 */
package com.baidu.cloudcontroller.ubc;

import com.lorrofen.flow.common.json.JsonUtils;

import org.json.JSONObject;

public class FlowUBCModel {

    public static final String BASE_FROM = "flow";

    public String type;

    public String value;

    public String from = BASE_FROM;

    public String page;

    /**
     * A new FlowUBCExt per model, so each record carries the manager values current at its
     * creation.
     */
    public FlowUBCExt ext = new FlowUBCExt();

    public String source;

    public JSONObject format() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(JsonUtils.getPlainGson().toJson(this));
        } catch (Exception e) {

        }
        return jsonObject;
    }

}
