package com.baidu.abtest.transmite.Exception;

/**
 * 需要重试的上传失败；HTTP失败时带失败类型与状态码
 */
public class RetryException extends Exception {

    private int mFailStatus;

    private int mDetailErrorCode;

    public RetryException(String message) {
        super(message);
    }

    public RetryException(int failStatus, int detailErrorCode, String message) {
        super(message);
        mFailStatus = failStatus;
        mDetailErrorCode = detailErrorCode;
    }

    public int getFailStatus() {
        return mFailStatus;
    }

    public int getDetailErrorCode() {
        return mDetailErrorCode;
    }
}
