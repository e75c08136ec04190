package com.baidu.abtest;

/**
 * 一个命中的实验：实验id与其组件key
 */
public class ExpInfo {

    private long mExpId;

    private String mExpComponentKey;

    public ExpInfo(long expId, String expComponentKey) {
        mExpId = expId;
        mExpComponentKey = expComponentKey;
    }

    public long getExpId() {
        return mExpId;
    }

    public String getExpComponentKey() {
        return mExpComponentKey;
    }
}
