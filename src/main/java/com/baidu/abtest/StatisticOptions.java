package com.baidu.abtest;

/**
 * 实验日志上传选项：是否只在wifi下上传，低电量时是否仍上传
 */
public class StatisticOptions {

    private boolean mWifiOnly;

    private boolean mLowBatteryEnable;

    public StatisticOptions(boolean wifiOnly, boolean lowBatteryEnable) {
        mWifiOnly = wifiOnly;
        mLowBatteryEnable = lowBatteryEnable;
    }

    public boolean isWifiOnly() {
        return mWifiOnly;
    }

    public boolean isLowBatteryEnable() {
        return mLowBatteryEnable;
    }
}
