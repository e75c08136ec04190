package com.baidu.searchbox.abtest;

import com.baidu.abtest.ExpInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 实验开关管理：保存下发的实验开关(rawSwitch)与命中的实验列表，按key读取开关，没有该key时返回调用方给的默认值
 */
public class AbTestManager {

    private static volatile AbTestManager sInstance;

    private final JSONObject mRawSwitch = new JSONObject();

    private final List<ExpInfo> mExperimentInfoList = new ArrayList<ExpInfo>();

    public static AbTestManager getInstance() {
        if (sInstance == null) {
            synchronized (AbTestManager.class) {
                if (sInstance == null) {
                    sInstance = new AbTestManager();
                }
            }
        }
        return sInstance;
    }

    public JSONObject getRawSwitch() {
        return mRawSwitch;
    }

    public List<ExpInfo> getExperimentInfoList() {
        return mExperimentInfoList;
    }

    public boolean getSwitch(String key, boolean defaultValue) {
        return mRawSwitch.optBoolean(key, defaultValue);
    }

    public String getSwitch(String key, String defaultValue) {
        return mRawSwitch.optString(key, defaultValue);
    }

    public long getSwitch(String key, long defaultValue) {
        return mRawSwitch.optLong(key, defaultValue);
    }

    public int getSwitch(String key, int defaultValue) {
        return mRawSwitch.optInt(key, defaultValue);
    }

    public double getSwitch(String key, double defaultValue) {
        return mRawSwitch.optDouble(key, defaultValue);
    }
}
